/*
 * Opens the owner's popup menu at the mouse position when a press or release is the platform's
 * popup trigger.
 */
package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupListener extends MouseAdapter {

    private ExecutableTable owner;

    PopupListener(ExecutableTable executableTable) {
        owner = executableTable;
    }

    /**
     * Both press and release are checked because platforms differ on which of them reports
     * isPopupTrigger.
     */
    public final void mousePressed(MouseEvent event) {
        showPopupMenu(event);
    }

    public final void mouseReleased(MouseEvent event) {
        showPopupMenu(event);
    }

    private void showPopupMenu(MouseEvent event) {
        if (event.isPopupTrigger()) {
            owner.popupMenu.show(event.getComponent(), event.getX(), event.getY());
        }
    }
}
