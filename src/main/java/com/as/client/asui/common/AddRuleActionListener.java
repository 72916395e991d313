package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Add button handler of the compare dialog: adds the chosen columns and operation as a rule. */
final class AddRuleActionListener implements ActionListener {

    private final CompareReportDialog dialog;

    AddRuleActionListener(CompareReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.addRule();
    }
}
