/*
 * Listener on the flexible-column selector that rebuilds the dialog's column-name choices when the
 * chosen flexible column changes.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColumnSelectionActionListener implements ActionListener { 
    private CreateFlexibleReportDialog dialog;
    
    ColumnSelectionActionListener(CreateFlexibleReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.refreshColumnNames();
    }
}
