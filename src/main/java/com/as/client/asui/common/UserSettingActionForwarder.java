package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event of the flag box to the dialog's flagCheckActionPerformed.
 */
final class UserSettingActionForwarder implements ActionListener {
    private UserSettingPrdManagerDialog dialog;

    UserSettingActionForwarder(UserSettingPrdManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.flagCheckActionPerformed(event);
    }
}
