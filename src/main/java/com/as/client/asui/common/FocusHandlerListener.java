/*
 * Routes focus-gained events to the owning sales panel's handleFocusGainedItem and focus-lost
 * events to handleFocusLostItem, passing each event unchanged.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusHandlerListener extends FocusAdapter {
   private SalesPanelComponent owner;

   FocusHandlerListener(SalesPanelComponent owner) {
      this.owner = owner;
   }

   public final void focusGained(FocusEvent e) {
      this.owner.handleFocusGainedItem(e);
   }

   public final void focusLost(FocusEvent e) {
      this.owner.handleFocusLostItem(e);
   }
}
