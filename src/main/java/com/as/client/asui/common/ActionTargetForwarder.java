/*
 * Adapts an ActionTarget to ActionListener by handing every action event, with the stored owner,
 * to the static ActionTarget.handleAction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTargetForwarder implements ActionListener {
    private ActionTarget owner;

    ActionTargetForwarder(ActionTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ActionTarget.handleAction(owner, event);
    }
}
