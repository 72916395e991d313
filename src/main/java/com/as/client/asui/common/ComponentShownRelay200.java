/*
 * Passes each componentShown event, with the panel stored at construction, to the static
 * BatchDetailPanel.handleComponentShown200; hidden, moved and resized events keep
 * ComponentAdapter's empty defaults.
 */
package com.as.client.asui.common;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ComponentShownRelay200 extends ComponentAdapter {
    private BatchDetailPanel owner;

    ComponentShownRelay200(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void componentShown(ComponentEvent event) {
        BatchDetailPanel.handleComponentShown200(owner, event);
    }
}
