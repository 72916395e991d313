/*
 * Sends a button action to TaxDetailDialog.cancel, which asks for confirmation before it disposes
 * the dialog.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener
implements ActionListener {
    private TaxDetailDialog dialog;

    CancelButtonListener(TaxDetailDialog taxDetailDialog) {
        this.dialog = taxDetailDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.dialog.cancel();
    }
}
