package com.as.client.asui.common;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Shows the chosen print type as the print-type combo's tooltip while the mouse is over it. */
final class ComboMotionListener extends MouseMotionAdapter {

    private final ReportPanel panel;

    ComboMotionListener(ReportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseMoved(MouseEvent evt) {
        Object selected = panel.getPrintTypeCombo().getSelectedItem();
        panel.getPrintTypeCombo().setToolTipText(selected == null ? null : selected.toString());
    }
}
