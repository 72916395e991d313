/*
 * Adapts a ProfileColorDialog to ActionListener by passing every action event, with the stored
 * dialog, to its static handleFirstAction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProfileColorFirstActionForwarder implements ActionListener {
    private ProfileColorDialog owner;

    ProfileColorFirstActionForwarder(ProfileColorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ProfileColorDialog.handleFirstAction(owner, event);
    }
}
