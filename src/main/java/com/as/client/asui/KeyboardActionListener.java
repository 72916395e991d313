/*
 * Forwards each press to the static ReconnectionStatusPanel.keyboardAction; the event is neither
 * read nor passed on.
 */
package com.as.client.asui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The status line's keyboard button.
 */
final class KeyboardActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        ReconnectionStatusPanel.keyboardAction();
    }
}
