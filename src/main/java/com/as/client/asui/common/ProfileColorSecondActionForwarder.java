/*
 * Adapts a ProfileColorDialog to ActionListener by passing every action event, with the stored
 * dialog, to its static handleSecondAction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProfileColorSecondActionForwarder implements ActionListener {
    private ProfileColorDialog owner;

    ProfileColorSecondActionForwarder(ProfileColorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ProfileColorDialog.handleSecondAction(owner, event);
    }
}
