/*
 * Forwards a click on the submit button to the dialog's save, which queues the edited setting only
 * for an existing record.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener2 implements ActionListener {

    private UserSettingPrdManagerDialog dialog;

    SubmitActionListener2(UserSettingPrdManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.save();
    }
}
