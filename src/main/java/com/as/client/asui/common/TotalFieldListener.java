/*
 * Answers an action on the read-only total field by redisplaying the dialog's runningTotal, which
 * EnterKeyListener resets to zero after each Enter.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TotalFieldListener implements ActionListener {
    TotalFieldListener(final MultipleQtyDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.totalField.setText(dialog.runningTotal.toString());
    }

    private MultipleQtyDialog dialog;
}
