/*
 * Cancel calls the dialog's confirmClose; the listener itself closes nothing and keeps no state
 * beyond the dialog.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The reminder dialog's Cancel button. */
final class ReminderCancelListener implements ActionListener {

    private final ReminderDialog dialog;

    ReminderCancelListener(ReminderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.confirmClose();
    }
}
