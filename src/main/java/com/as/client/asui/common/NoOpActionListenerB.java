/*
 * An ActionListener tied to an EventPlannerDialog whose actionPerformed has an empty body, so any
 * event it receives changes nothing.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListenerB implements ActionListener {
    private EventPlannerDialog owner;
    
    NoOpActionListenerB(EventPlannerDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {}
}
