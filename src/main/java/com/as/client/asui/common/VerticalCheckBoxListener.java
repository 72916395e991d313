package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Lays the entered quantities out again, one per line or on one line, as the check box says. */
final class VerticalCheckBoxListener implements ActionListener {

    private final MultipleQtyDialog dialog;

    VerticalCheckBoxListener(MultipleQtyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.inputArea.setText(dialog.formatEntries(dialog.verticalCheckBox.isSelected()));
    }
}
