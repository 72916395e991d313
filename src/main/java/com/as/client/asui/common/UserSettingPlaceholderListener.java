/*
 * An action listener holding a UserSettingPrdManagerDialog; its actionPerformed is empty, so any
 * event it receives changes nothing.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserSettingPlaceholderListener implements ActionListener {
    private UserSettingPrdManagerDialog dialog;

    UserSettingPlaceholderListener(UserSettingPrdManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
