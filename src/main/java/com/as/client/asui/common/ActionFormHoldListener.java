/*
 * Action listener tied to one ActionForm; an event reaching it changes neither the form nor any
 * other state.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionFormHoldListener
implements ActionListener {
    private ActionForm owner;

    ActionFormHoldListener(ActionForm actionForm) {
        this.owner = actionForm;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
    }
}
