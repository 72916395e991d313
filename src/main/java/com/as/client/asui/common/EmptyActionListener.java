/*
 * Action listener that does nothing with the events it receives, so registering it adds no
 * behaviour to the source component.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {
    private FieldEditor owner;

    EmptyActionListener(FieldEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent ex) {
    }
}
