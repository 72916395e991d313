/*
 * Forwards each action event to the owning sales panel's handleAction4 method and keeps no state
 * beyond that owner reference.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayListener4 implements ActionListener {
   private SalesPanelComponent owner;

   ActionRelayListener4(SalesPanelComponent owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      this.owner.handleAction4(e);
   }
}
