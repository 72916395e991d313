/*
 * Passes every action event from the bank account combo of the bank statement import, together
 * with its dialog, to ImportBankStatementDialog.onAccountSelected.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The bank account combo of the bank statement import. */
final class ImportAccountListener implements ActionListener {

    private final ImportBankStatementDialog dialog;

    ImportAccountListener(ImportBankStatementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ImportBankStatementDialog.onAccountSelected(dialog, e);
    }
}
