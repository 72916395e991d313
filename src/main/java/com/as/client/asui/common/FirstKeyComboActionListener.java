/*
 * Stores the period code for the first key combo's current choice in the dialog, where
 * submitReport uses it to format flexible-column dates.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstKeyComboActionListener implements ActionListener {
  private CreateFlexibleReportDialog dialog;
    FirstKeyComboActionListener(CreateFlexibleReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.firstComboIndex = OptionLists.getInstance().periodComboCode(dialog.firstKeyCombo);
    }
}
