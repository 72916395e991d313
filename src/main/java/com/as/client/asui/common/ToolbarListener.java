package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A Listener for the ExecutableTable Buttons
 */
final class ToolbarListener extends MouseAdapter implements ActionListener, ChangeListener {

    private ExecutableTable owner;

    ToolbarListener(ExecutableTable executableTable) {
        owner = executableTable;
    }

    /**
     * A right click on the menu button opens the context menu 5 pixels right and down from its
     * corner.
     */
    public final void mouseClicked(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON3) {   //if the   button was right clicked, invoke the context menu      
            owner.contextMenu.show(owner.menuButton, 5, 5);
        }
    }

    /**
     * Events from other sources are ignored. The action button does nothing while refreshAction is
     * null.
     */
    public final void actionPerformed(ActionEvent e) {
        if (e.getSource() == owner.menuButton) {
            owner.buttonPopup.show(owner.menuButton, 5, 5);

        } else if (e.getSource() == owner.actionButton) {
            if (owner.refreshAction != null) {
                owner.refreshAction.execute();
            }
        }
    }

    /**
     * The source must be a JButton, or the cast throws. Disabled buttons are left unchanged.
     * Leaving rollover clears fill and border, and entering restores both.
     */
    public final void stateChanged(final ChangeEvent event) {
        JButton button;
        if ((button = (JButton) event.getSource()).isEnabled()) {
            if (button.getModel().isRollover()) {
                button.setContentAreaFilled(true);
                button.setBorderPainted(true);
            } else {
                button.setContentAreaFilled(false);
                button.setBorderPainted(false);
            }
        }
    }
}
