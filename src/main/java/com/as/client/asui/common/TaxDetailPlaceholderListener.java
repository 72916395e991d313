/*
 * An action listener holding a TaxDetailDialog; its actionPerformed does nothing, so events it
 * receives have no effect.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TaxDetailPlaceholderListener implements ActionListener {
    private TaxDetailDialog dialog;

    TaxDetailPlaceholderListener(TaxDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
