/*
 * Adapts a ProfileColorDialog to ActionListener by passing every action event, with the stored
 * dialog, to its static handleThirdAction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProfileColorThirdActionForwarder implements ActionListener {
    private ProfileColorDialog owner;

    ProfileColorThirdActionForwarder(ProfileColorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ProfileColorDialog.handleThirdAction(owner, event);
    }
}
