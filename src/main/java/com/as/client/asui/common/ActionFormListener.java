/*
 * Action listener that keeps a reference to an ActionForm; handling an event reads and changes
 * nothing.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionFormListener
implements ActionListener {
    private ActionForm owner;

    ActionFormListener(ActionForm actionForm) {
        this.owner = actionForm;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
    }
}
