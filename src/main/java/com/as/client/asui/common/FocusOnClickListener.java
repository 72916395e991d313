/*
 * On any mouse click, makes the owning panel's input box focus target focusable and then requests
 * focus for it.
 */
package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FocusOnClickListener extends MouseAdapter {
   private SalesPanelComponent owner;

   FocusOnClickListener(SalesPanelComponent owner) {
      this.owner = owner;
   }

   public final void mouseClicked(MouseEvent arg0) {
      // Focusable is set first because a component that is not focusable cannot take the focus
      // request on the next line.
      this.owner.inputBox.getFocusTarget().setFocusable(true);
      this.owner.inputBox.getFocusTarget().requestFocus(true);
   }
}
