/*
 * Forwards focus-gained events to the owning sales panel's handleFocusGained method and does
 * nothing when focus is lost.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainedListener extends FocusAdapter {
   private SalesPanelComponent owner;

   FocusGainedListener(SalesPanelComponent owner) {
      this.owner = owner;
   }

   public final void focusGained(FocusEvent e) {
      this.owner.handleFocusGained(e);
   }

   public final void focusLost(FocusEvent e) {
   }
}
