/*
 * When an action fires, clears the reference fields of every line item selected in the given
 * table.
 */
package com.as.client.asui.common;

import com.as.common.LineItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

final class ClearItemsListener implements ActionListener {
   private ExecutableTable itemSource;

   /**
    * The component argument is accepted but not stored; only the table is kept.
    */
   ClearItemsListener(SalesTopComponent component, ExecutableTable itemSource) {
      this.itemSource = itemSource;
   }

   public final void actionPerformed(ActionEvent e) {
      Vector selectedItems = this.itemSource.getSelectedRows();
      Iterator iterator = selectedItems.iterator();

      while(iterator.hasNext()) {
         // Each selected row is cast to LineItem, so the table's selected rows must hold line
         // items. The id is reset to 0 and the code and note to null, and no table refresh
         // follows.
         LineItem item = (LineItem)iterator.next();
         item.setReferenceId(0L);
         item.setReferenceCode((String)null);
         item.setReferenceNote((String)null);
      }

   }
}
