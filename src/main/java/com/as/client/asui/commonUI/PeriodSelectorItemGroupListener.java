package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes a choice in the itemgroup box of the period selector to its callback. */
final class PeriodSelectorItemGroupListener implements ActionListener {

    private final PeriodSelectorDialog dialog;

    PeriodSelectorItemGroupListener(PeriodSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.callback.onItemGroupSelected();
    }
}
