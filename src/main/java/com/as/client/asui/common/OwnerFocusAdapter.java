/*
 * Relays focus changes to the owning FieldEditor: gaining focus calls onAddressFocusGained, and
 * losing focus calls onAddressFocusLost, each with the original event.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OwnerFocusAdapter extends FocusAdapter {
    private FieldEditor owner;

    OwnerFocusAdapter(FieldEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        owner.onAddressFocusGained(e);

    }

    @Override
    public final void focusLost(FocusEvent e) {
        owner.onAddressFocusLost(e);
    }
}
