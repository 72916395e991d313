package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to CompareReportDialog.handleAction, together with the dialog it was
 * built for.
 */
final class CompareDialogActionForwarder implements ActionListener {
    private CompareReportDialog dialog;

    CompareDialogActionForwarder(CompareReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        CompareReportDialog.handleAction(this.dialog, event);
    }
}
