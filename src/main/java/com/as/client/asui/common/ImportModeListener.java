/*
 * Passes every action event from the account (mode) combo of the bank statement import, together
 * with its dialog, to ImportBankStatementDialog.onModeSelected.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The account (mode) combo of the bank statement import. */
final class ImportModeListener implements ActionListener {

    private final ImportBankStatementDialog dialog;

    ImportModeListener(ImportBankStatementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ImportBankStatementDialog.onModeSelected(dialog, e);
    }
}
