/*
 * Clears the compare dialog completely, including rules, report choices, column models and fields,
 * when the clear button is pressed.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {

        private CompareReportDialog dialog;

        @Override
        public final void actionPerformed(ActionEvent e) {
            dialog.reset(true);
        }

        ResetListener(CompareReportDialog b) {
            this.dialog = b;

        }
    }
