/*
 * Passes focus-gained events, with the stored panel, to the static
 * BatchDetailPanel.handleFocusGained100; focus-lost events keep FocusAdapter's empty default and
 * do nothing.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainRelay100 extends FocusAdapter {
    private BatchDetailPanel owner;

    FocusGainRelay100(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        BatchDetailPanel.handleFocusGained100(owner, event);
    }
}
