package com.as.client.asui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Branch choice: the dialog reads the selection when Proceed is pressed, nothing more is done on the choice. */
final class BranchSelectorListener implements ActionListener {

    private final ImportBarcodeDialog dialog;

    BranchSelectorListener(ImportBarcodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }
}
