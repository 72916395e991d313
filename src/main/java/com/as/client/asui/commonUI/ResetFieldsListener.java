/*
 * Handles the Reset button: restores the panel defaults, repaints the canvas, tells the
 * FieldEventHandler (which must be set) that the fields were reset, and shows the preview button.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetFieldsListener implements ActionListener {

    private ChequeFieldsPanel panel;

    ResetFieldsListener(final ChequeFieldsPanel chequeFields) {
        panel = chequeFields;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        panel.resetDefaults();
        panel.jPanel1.repaint();
        panel.eventListener.fieldsReset();
        panel.previewButton.setVisible(true);
    }
}
