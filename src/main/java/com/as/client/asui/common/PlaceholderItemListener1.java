/*
 * Accepts item-state changes and ignores them: itemStateChanged has an empty body, and the
 * constructor only stores the panel.
 */
package com.as.client.asui.common;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PlaceholderItemListener1 implements ItemListener {
    private BatchDetailPanel owner;

    PlaceholderItemListener1(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
    }
}
