/*
 * Passes every Verify Entries action event of the bank statement import, together with its dialog,
 * to ImportBankStatementDialog.onVerifyEntries.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Verify Entries button of the bank statement import. */
final class ImportVerifyListener implements ActionListener {

    private final ImportBankStatementDialog dialog;

    ImportVerifyListener(ImportBankStatementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ImportBankStatementDialog.onVerifyEntries(dialog, e);
    }
}
