/*
 * Relays both focus-gained and focus-lost events from one component to the owning
 * SearchFieldPanel's secondFieldFocusGained and secondFieldFocusLost methods, holding only the
 * panel reference set at construction.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusDelegateTwo extends FocusAdapter {

    private SearchFieldPanel owner;

    FocusDelegateTwo(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        owner.secondFieldFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent evt) {
        owner.secondFieldFocusLost(evt);
    }
}
