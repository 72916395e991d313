/*
 * An action listener holding a UserSettingPrdManagerDialog; its actionPerformed does nothing, so
 * events it receives have no effect.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserSettingIdleListener implements ActionListener {
    private UserSettingPrdManagerDialog dialog;

    UserSettingIdleListener(UserSettingPrdManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
