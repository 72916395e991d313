/*
 * Focus listener whose focus-gained and focus-lost handlers both have empty bodies, so registering
 * it reacts to neither event.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NoOpFocusAdapter extends FocusAdapter {
    private FieldEditor owner;

    NoOpFocusAdapter(FieldEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent ex) {
    }

    @Override
    public final void focusLost(FocusEvent ex) {
    }
}
