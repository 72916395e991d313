/*
 * Reloads report A's column model and column lookup in the compare dialog whenever the report A
 * selector fires an action.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportASelectListener implements ActionListener {

        private CompareReportDialog dialog;

        ReportASelectListener(CompareReportDialog c) {
            this.dialog = c;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
            dialog.loadReportA();
        }
    }
