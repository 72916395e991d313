/*
 * Clears the compare dialog's shared instance slot once its window has closed, so the next
 * getInstance call builds a new dialog.
 */
package com.as.client.asui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowListener2 extends WindowAdapter{
        private CompareReportDialog dialog;

        DialogWindowListener2(CompareReportDialog dlg) {
            this.dialog = dlg;
        }

        @Override
        public final void windowClosed(WindowEvent ev) {
            CompareReportDialog.instance = null;
        }

    }
