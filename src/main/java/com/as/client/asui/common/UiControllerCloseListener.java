package com.as.client.asui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When the window closes, passes null to the owning UiController through UiController.handleDialogClosed.
 */
final class UiControllerCloseListener
extends WindowAdapter {
    private UiController owner;

    UiControllerCloseListener(UiController uiController) {
        this.owner = uiController;
    }

    @Override
    public final void windowClosed(WindowEvent windowEvent) {
        UiController.handleDialogClosed(this.owner, null);
    }
}
