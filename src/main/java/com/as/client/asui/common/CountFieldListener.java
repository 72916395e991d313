/*
 * Answers an action on the read-only count field by redisplaying the dialog's runningCount, which
 * EnterKeyListener resets to zero after each Enter.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CountFieldListener implements ActionListener {
    CountFieldListener(final MultipleQtyDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.countField.setText(String.valueOf(dialog.runningCount));
    }

    private MultipleQtyDialog dialog;
}
