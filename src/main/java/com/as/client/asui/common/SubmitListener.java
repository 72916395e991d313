/*
 * Forwards a press of the submit button to the dialog's submit, which hands the text to the
 * callback and closes the dialog.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener implements ActionListener {
    private MultipleQtyDialog dialog;

    SubmitListener(MultipleQtyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.submit();
    }
}
