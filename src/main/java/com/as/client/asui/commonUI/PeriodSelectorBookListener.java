package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes a choice in the book box of the period selector to its callback. */
final class PeriodSelectorBookListener implements ActionListener {

    private final PeriodSelectorDialog dialog;

    PeriodSelectorBookListener(PeriodSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.callback.onBookSelected();
    }
}
