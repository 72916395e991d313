package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes a choice in the supplier box of the period selector to its callback. */
final class PeriodSelectorSupplierListener implements ActionListener {

    private final PeriodSelectorDialog dialog;

    PeriodSelectorSupplierListener(PeriodSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.callback.onSupplierSelected();
    }
}
