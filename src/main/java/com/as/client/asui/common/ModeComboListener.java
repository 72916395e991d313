/*
 * Action listener holding a TaxDetailDialog; an event reaching it changes neither the dialog nor
 * any other state.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeComboListener
implements ActionListener {
    private TaxDetailDialog dialog;

    ModeComboListener(TaxDetailDialog taxDetailDialog) {
        this.dialog = taxDetailDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
    }
}
