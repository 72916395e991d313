/*
 * Constructing the binder registers both keys for the panel's whole focused window, and each press
 * runs the button's own listeners through doClick.
 */
package com.as.client.asui.common;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/** Binds the report panel's keys: Ctrl+P clicks Print, Escape clicks Close. */
final class ButtonBinder {

    ButtonBinder(JComponent panel, JButton closeButton, JButton printButton) {
        bind(panel, "ctrl P", printButton);
        bind(panel, "ESCAPE", closeButton);
    }

    private static void bind(JComponent panel, String key, JButton button) {
        // The key text also serves as the action-map key that links this keystroke to its action.
        panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key), key);
        panel.getActionMap().put(key, new AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // A hidden or disabled button ignores its key.
                if (button.isVisible() && button.isEnabled()) {
                    button.doClick();
                }
            }
        });
    }
}
