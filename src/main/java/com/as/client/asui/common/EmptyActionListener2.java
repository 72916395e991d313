/*
 * Action listener that holds the GeneralPanel it was created with and takes no action when an
 * event arrives.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener2 implements ActionListener {
    private GeneralPanel panel;

    EmptyActionListener2(final GeneralPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
    }
}
