/*
 * Cancel button listener that passes each click to the dialog's confirmClose, which asks for
 * confirmation before disposing the form.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener2 implements ActionListener {private CreateFlexibleReportDialog dialog; 
        CancelActionListener2(CreateFlexibleReportDialog dialog) {
            this.dialog = dialog;
        }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.confirmClose();
    }
}
