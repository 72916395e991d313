/*
 * Forwards the submit button's action to the compare dialog, which checks the rules and row
 * selections before opening the comparison view.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener4 implements ActionListener{

        private CompareReportDialog dialog;

        SubmitListener4(CompareReportDialog comparereportDialog) {
            this.dialog = comparereportDialog;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
            dialog.submit();
        }
    }
