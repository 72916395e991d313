/*
 * Keeps a reference to its action owner but does nothing when an action event arrives.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener2 implements ActionListener {
   private ActionOwner owner;

   NoOpActionListener2(ActionOwner actionOwner) {
      this.owner = actionOwner;
   }

   public final void actionPerformed(ActionEvent e) {
   }
}
