/*
 * Submit button listener that runs the dialog's submitReport, the same path the Ctrl+S shortcut
 * takes.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener3 implements ActionListener { private CreateFlexibleReportDialog dialog; 
        SubmitActionListener3(CreateFlexibleReportDialog dialog) {
            this.dialog = dialog;
        }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.submitReport();
    }
}
