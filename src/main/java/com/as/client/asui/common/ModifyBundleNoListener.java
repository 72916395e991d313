/*
 * When an action fires, hands the table's selected rows to the shared BundleModifier instance and
 * publishes the "ModifyBundleNo" request.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class ModifyBundleNoListener implements ActionListener {
   private ExecutableTable itemSource;

   ModifyBundleNoListener(SalesTopComponent component, ExecutableTable itemSource) {
      this.itemSource = itemSource;
   }

   public final void actionPerformed(ActionEvent e) {
      BundleModifier bundleModifier = BundleModifier.getInstance();
      Vector selectedItems = this.itemSource.getSelectedRows();
      // With no rows selected, neither call is made, so the modifier is left untouched.
      if (selectedItems.size() != 0) {
         bundleModifier.setSelectedItems(selectedItems);
         bundleModifier.publish("ModifyBundleNo");
      }
   }
}
