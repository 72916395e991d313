/*
 * Splits focus events for one component by direction: gains go to the static
 * BatchDetailPanel.handleFocusGained2700 and losses to handleFocusLost2800, each receiving the
 * panel stored at construction.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusRelay2700 extends FocusAdapter {
    private BatchDetailPanel owner;

    FocusRelay2700(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        BatchDetailPanel.handleFocusGained2700(owner, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        BatchDetailPanel.handleFocusLost2800(owner, event);
    }
}
