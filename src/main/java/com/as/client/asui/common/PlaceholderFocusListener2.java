/*
 * Accepts focus events in both directions and ignores them, since focusGained and focusLost both
 * have empty bodies; the constructor only stores the panel.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PlaceholderFocusListener2 extends FocusAdapter {
    private BatchDetailPanel owner;

    PlaceholderFocusListener2(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }
}
