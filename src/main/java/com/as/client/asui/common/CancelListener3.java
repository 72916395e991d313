/*
 * Routes a button's action event to the compare dialog's cancel step, which asks for confirmation
 * before disposing the dialog.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener3 implements ActionListener {

        private CompareReportDialog d;

        CancelListener3(CompareReportDialog dlg) {
            this.d = dlg;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
            d.cancel();
        }
    }
