/*
 * Sets the adjustment of every selected line item to zero, then asks the table to refresh its UI
 * so the new values show.
 */
package com.as.client.asui.common;

import com.as.common.LineItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

final class ResetItemsListener implements ActionListener {
   private ExecutableTable itemSource;

   ResetItemsListener(SalesTopComponent component, ExecutableTable itemSource) {
      this.itemSource = itemSource;
   }

   public final void actionPerformed(ActionEvent e) {
      Vector set = this.itemSource.getSelectedRows();
      Iterator iter = set.iterator();

      while(iter.hasNext()) {
         LineItem item = (LineItem)iter.next();
         item.setAdjustment(0L);
      }

      // updateUI runs once after the loop, so the table redraws a single time with all adjustments
      // already reset.
      this.itemSource.updateUI();
   }
}
