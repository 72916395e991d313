/*
 * Listener on the column-name field that makes the dialog recheck the typed grouping columns and
 * enable the second key combo for date columns.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColumnNameActionListener implements ActionListener { private CreateFlexibleReportDialog dialog; 
        ColumnNameActionListener(CreateFlexibleReportDialog dialog) {
            this.dialog = dialog;
        }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.updateSecondKeyCombo();
    }
}
