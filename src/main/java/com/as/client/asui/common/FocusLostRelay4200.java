/*
 * Passes focus-lost events, with the stored panel, to the static
 * BatchDetailPanel.handleFocusLost4200; focus-gained events keep FocusAdapter's empty default and
 * do nothing.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostRelay4200 extends FocusAdapter {
    private BatchDetailPanel owner;

    FocusLostRelay4200(BatchDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusLost(FocusEvent event) {
        BatchDetailPanel.handleFocusLost4200(owner, event);
    }
}
