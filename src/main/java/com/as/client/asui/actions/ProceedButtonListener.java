/*
 * Hands each Proceed press, with the dialog given at construction, to the static
 * ImportBarcodeDialog.proceedActionPerformed. The handler is static, so it needs the dialog passed
 * in.
 */
package com.as.client.asui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Proceed: stores the barcodes and imports them (ImportBarcodeDialog.proceedActionPerformed). */
final class ProceedButtonListener implements ActionListener {

    /**
     * Set once and passed along unchanged on every press.
     */
    private final ImportBarcodeDialog dialog;

    ProceedButtonListener(ImportBarcodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ImportBarcodeDialog.proceedActionPerformed(dialog, event);
    }
}
