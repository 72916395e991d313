/*
 * Clears the dialog's shared instance once its window has closed, so the next getInstance call
 * builds a new dialog.
 */
package com.as.client.asui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ReportDialogWindowListener extends WindowAdapter {

  
    ReportDialogWindowListener(CreateFlexibleReportDialog aThis) {
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        CreateFlexibleReportDialog.instance = null;
    }
}
