/*
 * Forwards each action event it receives to the owning FieldEditor's onAddressButtonPressed
 * handler, passing the event through unchanged.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionDelegate implements ActionListener {

    private FieldEditor owner;

    ButtonActionDelegate(FieldEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onAddressButtonPressed(e);
    }
}
