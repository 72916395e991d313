/*
 * Sends each action event to the static AdcCompareReportPanel.handleSecondaryAction, together with
 * the panel given at construction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComparePanelSecondaryActionForwarder implements ActionListener {
    private AdcCompareReportPanel panel;

    ComparePanelSecondaryActionForwarder(AdcCompareReportPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AdcCompareReportPanel.handleSecondaryAction(this.panel, event);
    }
}
