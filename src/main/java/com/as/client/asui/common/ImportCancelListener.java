/*
 * Passes every Cancel action event of the bank statement import, together with the dialog it was
 * built for, to ImportBankStatementDialog.onCancel.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Cancel button of the bank statement import. */
final class ImportCancelListener implements ActionListener {

    private final ImportBankStatementDialog dialog;

    ImportCancelListener(ImportBankStatementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ImportBankStatementDialog.onCancel(dialog, e);
    }
}
