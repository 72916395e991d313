/*
 * Forwards every item-state change, selections and deselections alike, with the stored panel to
 * the static BatchDetailPanel.handleItemStateChanged400.
 */
package com.as.client.asui.common;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemRelay400 implements ItemListener {
    private BatchDetailPanel owner;

    ItemRelay400(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        BatchDetailPanel.handleItemStateChanged400(owner, event);
    }
}
