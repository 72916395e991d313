/*
 * Forwards every action event it receives to the owning dialog's submit handler, so a control
 * wired to it submits the event planner.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDispatchListener implements ActionListener {
    private EventPlannerDialog owner;
    
    ActionDispatchListener(EventPlannerDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.submitButtonActionPerformed(evt);
    }
}
