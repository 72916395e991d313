/*
 * Reloads report B's column model in the compare dialog when the report B selector fires; B's
 * column list stays empty until an operation is chosen.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportBSelectListener implements ActionListener{

        private CompareReportDialog dialog;

        ReportBSelectListener(CompareReportDialog compareReportDialog) {
            this.dialog = compareReportDialog;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
            dialog.loadReportB();
        }
    }
