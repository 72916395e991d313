package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to UserSettingPrdManagerDialog.handleAction, together with the dialog
 * this listener was built for.
 */
final class UserSettingActionForwarder implements ActionListener {
    private UserSettingPrdManagerDialog dialog;

    UserSettingActionForwarder(UserSettingPrdManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserSettingPrdManagerDialog.handleAction(this.dialog, event);
    }
}
