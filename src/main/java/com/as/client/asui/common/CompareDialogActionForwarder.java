package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delete button handler of the compare dialog: removes the rule selected in the rule table.
 */
final class CompareDialogActionForwarder implements ActionListener {
    private CompareReportDialog dialog;

    CompareDialogActionForwarder(CompareReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.deleteRule();
    }
}
