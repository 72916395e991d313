/*
 * On each action, passes the table's selected rows to the shared StatusDialog and configures it
 * with "modifyTax-2". There is no empty-selection check here, so an empty vector is passed on as
 * well.
 */
package com.as.client.asui.common;

import com.as.client.asui.commonUI.StatusDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class ModifyTax2Listener implements ActionListener {
   private ExecutableTable itemSource;

   ModifyTax2Listener(SalesTopComponent component, ExecutableTable itemSource) {
      this.itemSource = itemSource;
   }

   public final void actionPerformed(ActionEvent e) {
      Vector selectedItems = this.itemSource.getSelectedRows();
      StatusDialog taxModifier = StatusDialog.getInstance();
      taxModifier.setSelection(selectedItems);
      taxModifier.configure("modifyTax-2");
   }
}
