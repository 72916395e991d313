/*
 * Passes each action event, with the BatchDetailPanel stored at construction, to the static
 * BatchDetailPanel.handleAction4700, which does the actual work.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay4700 implements ActionListener {
    private BatchDetailPanel owner;

    ActionRelay4700(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        BatchDetailPanel.handleAction4700(owner, event);
    }
}
