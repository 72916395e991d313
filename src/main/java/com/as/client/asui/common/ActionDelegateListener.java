/*
 * Relays every action event it receives, unchanged, to the owning report panel's onClose handler.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateListener implements ActionListener {
   private ReportPanel owner;

   ActionDelegateListener(ReportPanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      this.owner.onClose(e);
   }
}
