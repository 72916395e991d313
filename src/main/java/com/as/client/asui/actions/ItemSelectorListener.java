package com.as.client.asui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Item choice of the stock audit: the dialog reads the selection when Proceed is pressed, nothing more is done on the choice. */
final class ItemSelectorListener implements ActionListener {

    private final ImportBarcodeDialog dialog;

    ItemSelectorListener(ImportBarcodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }
}
