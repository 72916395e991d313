/*
 * Relays both focus-gained and focus-lost events from one component to the owning
 * SearchFieldPanel's firstFieldFocusGained and firstFieldFocusLost methods, holding only the panel
 * reference set at construction.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusDelegateOne extends FocusAdapter {

    private SearchFieldPanel owner;

    FocusDelegateOne(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent evt) {
        owner.firstFieldFocusGained(evt);
    }

    @Override
    public final void focusLost(FocusEvent evt) {
        owner.firstFieldFocusLost(evt);
    }
}
