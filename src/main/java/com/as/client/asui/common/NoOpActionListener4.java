/*
 * Action listener that keeps a reference to a FormPanel and does nothing when an action event
 * arrives.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener4 implements ActionListener {

    private FormPanel panel;

    NoOpActionListener4(FormPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
