/*
 * Window listener that overrides only windowClosed, which Swing fires once the dialog is disposed;
 * every other window event keeps WindowAdapter's empty handling.
 */
package com.as.client.asui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards only window-closed events to the owning dialog.
 */
final class WindowCloseListener2 extends WindowAdapter {
    private EventPlannerDialog owner;
    
    WindowCloseListener2(EventPlannerDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void windowClosed(WindowEvent evt) {
        owner.formWindowClosed(evt);
    }
}
