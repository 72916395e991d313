/*
 * Forwards only focus-lost events to the owning sales panel's handleFocusLost; focus gains use
 * FocusAdapter's empty default.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostListener extends FocusAdapter {
   private SalesPanelComponent owner;

   FocusLostListener(SalesPanelComponent owner) {
      this.owner = owner;
   }

   public final void focusLost(FocusEvent e) {
      this.owner.handleFocusLost(e);
   }
}
