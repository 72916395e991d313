/*
 * Adapts an ActionOwner to ActionListener by handing every action event, with the stored owner, to
 * the static ActionOwner.handleAction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionOwnerForwarder implements ActionListener {
    private ActionOwner owner;

    ActionOwnerForwarder(ActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ActionOwner.handleAction(owner, event);
    }
}
