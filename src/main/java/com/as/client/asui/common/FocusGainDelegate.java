/*
 * Relays only focus-gained events to the owning SearchFieldPanel's formFocusGained method;
 * focus-lost events fall to FocusAdapter's empty default.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainDelegate extends FocusAdapter {

    private SearchFieldPanel owner;

    FocusGainDelegate(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent evt) {
        owner.formFocusGained(evt);
    }
}
