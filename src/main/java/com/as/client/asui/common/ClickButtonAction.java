/*
 * Swing action that presses the owning ExecutableTable's menu button programmatically.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ClickButtonAction extends AbstractAction {

    private ExecutableTable owner;

    ClickButtonAction(ExecutableTable executableTable) {
        owner = executableTable;
    }

    public final void actionPerformed(ActionEvent evt) {
        // doClick fires the button's action listeners as a real click would; a disabled button is
        // left alone.
        if (owner.menuButton.isEnabled()) {
            owner.menuButton.doClick();
        }
    }
}
