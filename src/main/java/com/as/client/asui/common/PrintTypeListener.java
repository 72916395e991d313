package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Sends a change of the print-type combo to the panel's onPrintTypeChanged. */
final class PrintTypeListener implements ActionListener {

    private final ReportPanel panel;

    PrintTypeListener(ReportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onPrintTypeChanged(evt);
    }
}
