/*
 * Forwards a click on the dialog's cancel button to confirmCancel, which asks the user before
 * closing the dialog.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {

    private UserSettingPrdManagerDialog dialog;

    CancelActionListener(UserSettingPrdManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.confirmCancel();
    }
}
