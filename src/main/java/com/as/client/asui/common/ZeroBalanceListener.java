package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Sends clicks of the zero-balance checkbox to the panel's onZeroBalanceChanged. */
final class ZeroBalanceListener implements ActionListener {

    private final ReportPanel panel;

    ZeroBalanceListener(ReportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onZeroBalanceChanged(evt);
    }
}
