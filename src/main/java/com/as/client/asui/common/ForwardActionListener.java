/*
 * Passes every action event on to the owning sales event handler's handleAction method, keeping
 * only that owner reference.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardActionListener implements ActionListener {
   private SalesEventHandler owner;

   ForwardActionListener(SalesEventHandler owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      this.owner.handleAction(e);
   }
}
