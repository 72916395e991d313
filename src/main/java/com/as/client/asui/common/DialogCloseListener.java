/*
 * When the watched window has closed, calls UiController.handleDialogClosed with the stored
 * controller and null as the second argument.
 */
package com.as.client.asui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener extends WindowAdapter {
    private UiController controller;

    DialogCloseListener(UiController controller) {
        this.controller = controller;
    }

    @Override
    public final void windowClosed(WindowEvent event) {
        UiController.handleDialogClosed(this.controller, null);
    }
}
