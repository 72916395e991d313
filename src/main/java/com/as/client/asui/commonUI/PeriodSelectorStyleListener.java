package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes a choice in the style box of the period selector to its callback. */
final class PeriodSelectorStyleListener implements ActionListener {

    private final PeriodSelectorDialog dialog;

    PeriodSelectorStyleListener(PeriodSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.callback.onStyleSelected();
    }
}
