/*
 * Stores the period code for the second key combo's current choice in the dialog, where
 * submitReport uses it to format date values in grouping keys.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondKeyComboActionListener implements ActionListener {
    private CreateFlexibleReportDialog dialog;
    SecondKeyComboActionListener(CreateFlexibleReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.secondComboIndex = OptionLists.getInstance().periodComboCode(dialog.secondKeyCombo);
    }
}
