/*
 * Handles an action by disposing the owning dialog and leaves the event itself unused, so whatever
 * fires it simply closes that dialog.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the owning dialog (its Cancel button).
 */
final class IgnoringActionListener implements ActionListener {
    private EventPlannerDialog owner;
    
    IgnoringActionListener(EventPlannerDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) { owner.dispose(); }
}
