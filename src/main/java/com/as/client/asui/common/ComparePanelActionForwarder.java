/*
 * Sends each action event to the static AdcCompareReportPanel.handlePrimaryAction, together with
 * the panel given at construction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComparePanelActionForwarder implements ActionListener {
    private AdcCompareReportPanel panel;

    ComparePanelActionForwarder(AdcCompareReportPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AdcCompareReportPanel.handlePrimaryAction(this.panel, event);
    }
}
