/*
 * Handles a return-type choice in TaxDetailDialog. It records the matching entry as selectedItem,
 * presets mode, status and date for two groups, and then refreshes the sort ID.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.Optional;

import com.as.common.messages.CacheEntry;
import com.as.common.utils.StringUtils;

final class ReturnTypeListener
implements ActionListener {
    private TaxDetailDialog dialog;

    ReturnTypeListener(TaxDetailDialog taxDetailDialog) {
        this.dialog = taxDetailDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // The trimmed combo text is matched against taxTypes codes, so a tax type must be chosen
        // first to fill that list.
        Optional<CacheEntry> optional = this.dialog.taxTypes.stream().filter(entry -> StringUtils.sameText(entry.getCode(), this.dialog.returnTypeCombo.getSelectedText().trim())).findFirst();
        if (!optional.isPresent()) {
            DialogUtils.showError(null, "Invalid return type");
            return;
        }
        this.dialog.selectedItem = optional.get();
        // For these groups, period "032024" gives year 2024, passed as 124 with month 11 because
        // java.sql.Date counts years from 1900 and months from 0.
        if (this.dialog.selectedItem.getGroupId() == 9L || this.dialog.selectedItem.getGroupId() == 93L) {
            this.dialog.modeCombo.setSelectedIndex(3);
            this.dialog.statusCombo.setSelectedIndex(2);
            // 31 December of the year taken from the return period
            this.dialog.dateChooser.setDate(new Date(this.dialog.converter.parseInt(this.dialog.returnPeriodField.getText().substring(2)) - 1900, 11, 31));
        }
        // Runs after every valid choice, so the sort ID follows any date just set.
        this.dialog.setDefaultSortId();
    }
}
