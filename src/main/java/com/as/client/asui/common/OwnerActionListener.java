package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to GeneralPanel.handleAction, passing the panel given at
 * construction.
 */
final class OwnerActionListener implements ActionListener {
    private GeneralPanel panel;

    OwnerActionListener(final GeneralPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        GeneralPanel.handleAction(panel, e);
    }
}
