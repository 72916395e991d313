/*
 * Submit calls the dialog's save; the listener holds only its dialog and passes nothing from the
 * event.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The reminder dialog's Submit button. */
final class ReminderSubmitListener implements ActionListener {

    private final ReminderDialog dialog;

    ReminderSubmitListener(ReminderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.save();
    }
}
