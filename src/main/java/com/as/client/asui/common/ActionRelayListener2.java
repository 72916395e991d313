/*
 * Forwards each action event to the owning sales panel's handleAction2 method and keeps no state
 * beyond that owner reference.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayListener2 implements ActionListener {
   private SalesPanelComponent owner;

   ActionRelayListener2(SalesPanelComponent owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      this.owner.handleAction2(e);
   }
}
