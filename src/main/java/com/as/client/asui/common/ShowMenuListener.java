package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is used to display the Column Popup Menu on the
 * Table
 */
final class ShowMenuListener implements ActionListener {

    private ExecutableTable owner;

    ShowMenuListener(ExecutableTable executableTable) {
        owner = executableTable;
    }

    /**
     * Shows the popup without setting a position. ToolbarListener anchors the same popup to the
     * menu button.
     */
    public final void actionPerformed(ActionEvent evt) {
        owner.buttonPopup.setVisible(true);
    }
}
