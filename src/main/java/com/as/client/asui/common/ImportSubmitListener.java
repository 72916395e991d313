/*
 * Passes every Submit action event of the bank statement import, together with the dialog it was
 * built for, to ImportBankStatementDialog.onSubmit.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Submit button of the bank statement import. */
final class ImportSubmitListener implements ActionListener {

    private final ImportBankStatementDialog dialog;

    ImportSubmitListener(ImportBankStatementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ImportBankStatementDialog.onSubmit(dialog, e);
    }
}
