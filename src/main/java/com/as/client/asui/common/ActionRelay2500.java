/*
 * Passes each action event, with the BatchDetailPanel stored at construction, to the static
 * BatchDetailPanel.handleAction2500, which does the actual work.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay2500 implements ActionListener {
    private BatchDetailPanel owner;

    ActionRelay2500(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        BatchDetailPanel.handleAction2500(owner, event);
    }
}
