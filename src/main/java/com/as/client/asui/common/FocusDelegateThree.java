/*
 * Relays both focus-gained and focus-lost events from one component to the owning
 * SearchFieldPanel's thirdFieldFocusGained and thirdFieldFocusLost methods, holding only the panel
 * reference set at construction.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusDelegateThree extends FocusAdapter {

    private SearchFieldPanel owner;

    FocusDelegateThree(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        owner.thirdFieldFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent evt) {
        owner.thirdFieldFocusLost(evt);
    }
}
