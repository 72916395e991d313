/*
 * Splits focus events for one component by direction: gains go to the static
 * BatchDetailPanel.handleFocusGained2000 and losses to handleFocusLost2100, each receiving the
 * panel stored at construction.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusRelay2000 extends FocusAdapter {
    private BatchDetailPanel owner;

    FocusRelay2000(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        BatchDetailPanel.handleFocusGained2000(owner, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        BatchDetailPanel.handleFocusLost2100(owner, event);
    }
}
