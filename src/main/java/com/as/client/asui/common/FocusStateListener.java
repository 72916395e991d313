/*
 * Routes focus-gained events to the owning sales panel's handleFocusGainedField and focus-lost
 * events to handleFocusLostField, passing each event unchanged.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusStateListener extends FocusAdapter {
   private SalesPanelComponent owner;

   FocusStateListener(SalesPanelComponent owner) {
      this.owner = owner;
   }

   public final void focusGained(FocusEvent e) {
      this.owner.handleFocusGainedField(e);
   }

   public final void focusLost(FocusEvent e) {
      this.owner.handleFocusLostField(e);
   }
}
