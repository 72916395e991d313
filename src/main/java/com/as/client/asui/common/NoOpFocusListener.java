/*
 * Overrides both focus callbacks with empty bodies, so attaching it changes nothing in the owning
 * panel's focus handling.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NoOpFocusListener extends FocusAdapter {
   private SalesPanelComponent owner;

   NoOpFocusListener(SalesPanelComponent owner) {
      this.owner = owner;
   }

   public final void focusGained(FocusEvent e) {
   }

   public final void focusLost(FocusEvent e) {
   }
}
