/*
 * Handles the Enter key in the entry area and ignores every other key. It rewrites the text
 * through formatEntries and splits it on semicolons. It adds each parsed amount to the dialog's
 * running total and count and shows both. It then resets them to zero, so each Enter recounts the
 * whole text.
 */
package com.as.client.asui.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

final class EnterKeyListener extends KeyAdapter {
    private MultipleQtyDialog dialog;

    EnterKeyListener(MultipleQtyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() != 10) return;
        dialog.inputArea.setText(dialog.formatEntries(dialog.verticalCheckBox.isSelected()));
        String input = dialog.inputArea.getText();
        if (!input.isEmpty()) {
            String entries[] = input.split(";");
            // Trimming drops the trailing line break of vertical text, and split discards trailing
            // empty pieces, so entries 2 and 3 give total 5 and count 2.
            entries = input.trim().split(";");
            for (final String item : entries) {
                dialog.runningTotal = dialog.runningTotal.add(DateFormatter.parseAmount(item.trim()));
                dialog.runningCount++;
            }
            dialog.totalField.setText(dialog.runningTotal.toString());
            dialog.countField.setText(String.valueOf(dialog.runningCount));
            dialog.runningTotal = BigDecimal.ZERO;
            dialog.runningCount = 0;
        }
    }
}
