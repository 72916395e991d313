/*
 * Passes every Set Account action event of the bank statement import, together with the dialog it
 * was built for, to ImportBankStatementDialog.onSetAccount.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Set Account button of the bank statement import. */
final class ImportSetAccountListener implements ActionListener {

    private final ImportBankStatementDialog dialog;

    ImportSetAccountListener(ImportBankStatementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ImportBankStatementDialog.onSetAccount(dialog, e);
    }
}
