/*
 * When an action fires, passes the table's selected rows to the shared StatusDialog and configures
 * it with "ModifyCollectionBoy".
 */
package com.as.client.asui.common;

import com.as.client.asui.commonUI.StatusDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class ModifyCollectionListener implements ActionListener {
   private ExecutableTable itemSource;

   ModifyCollectionListener(SalesTopComponent component, ExecutableTable itemSource) {
      this.itemSource = itemSource;
   }

   public final void actionPerformed(ActionEvent e) {
      StatusDialog ad = StatusDialog.getInstance();
      Vector selectedItems = this.itemSource.getSelectedRows();
      // An empty selection skips both calls and leaves the dialog as it was.
      if (!selectedItems.isEmpty()) {
         ad.setSelection(selectedItems);
         ad.configure("ModifyCollectionBoy");
      }
   }
}
