/*
 * Forwards each action event it receives to the owning FieldEditor's onAddressToolbarButtonPressed
 * handler, passing the event through unchanged.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarActionDelegate implements ActionListener {
    private FieldEditor owner;

    ToolbarActionDelegate(FieldEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onAddressToolbarButtonPressed(e);

    }
}
