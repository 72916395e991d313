/*
 * Action listener built with a StartupWindowTopComponent whose actionPerformed body is empty, so
 * each action event it receives has no effect.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartupActionListenerC implements ActionListener {

        private StartupWindowTopComponent owner;

        StartupActionListenerC(StartupWindowTopComponent owner) {
                this.owner = owner;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
                // Empty
        }

}
