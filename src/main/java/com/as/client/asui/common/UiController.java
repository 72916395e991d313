package com.as.client.asui.common;

import java.awt.event.WindowEvent;

/**
 * Stand-in for a dialog's controller of the larger program, which is not in this code: only the
 * handler that its close listeners (UiControllerCloseListener, DialogCloseListener) call.
 */
final class UiController {

    /** Told that the dialog has closed (it is closed already); the controller's work is not in this code. */
    static void handleDialogClosed(UiController controller, WindowEvent e) {}
}
