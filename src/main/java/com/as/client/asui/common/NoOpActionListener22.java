/*
 * Holds the report dialog it was created for, yet ignores every action event it receives.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener22 implements ActionListener {
   private CreateFlexibleReportDialog owner;

   NoOpActionListener22(CreateFlexibleReportDialog owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
   }
}
