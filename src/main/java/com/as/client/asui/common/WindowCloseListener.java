/*
 * Forwards the dialog's windowClosed event, which fires after disposal rather than on a close
 * request, to the owner's formWindowClosed handler.
 */
package com.as.client.asui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A Window Event Listener
 */
final class WindowCloseListener extends WindowAdapter {

    private ProfileColorDialog owner;

    WindowCloseListener(ProfileColorDialog profileColorDialog) {
        owner = profileColorDialog;
    }

    @Override
    public final void windowClosed(WindowEvent event) {
        owner.formWindowClosed(event);
    }
}
