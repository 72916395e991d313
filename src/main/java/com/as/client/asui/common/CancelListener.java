/*
 * Forwards a press of the dialog's cancel button to confirmCancel, which closes the dialog only
 * after the user confirms.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
    private MultipleQtyDialog dialog;

    CancelListener(MultipleQtyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.confirmCancel();
    }
}
