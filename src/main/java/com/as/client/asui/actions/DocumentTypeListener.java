/*
 * Forwards each document type action, together with the dialog it was built for, to the static
 * ImportBarcodeDialog.documentTypeActionPerformed.
 */
package com.as.client.asui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Document type changes enable or disable the stock-audit selectors. */
final class DocumentTypeListener implements ActionListener {

    /**
     * Set once at construction and passed along on every event.
     */
    private final ImportBarcodeDialog dialog;

    DocumentTypeListener(ImportBarcodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ImportBarcodeDialog.documentTypeActionPerformed(dialog, event);
    }
}
