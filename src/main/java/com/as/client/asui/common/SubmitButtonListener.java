/*
 * Passes a button action to TaxDetailDialog.submit, which validates the form, queues the request
 * and disposes the dialog.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitButtonListener
implements ActionListener {
    private TaxDetailDialog dialog;

    SubmitButtonListener(TaxDetailDialog taxDetailDialog) {
        this.dialog = taxDetailDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.dialog.submit();
    }
}
