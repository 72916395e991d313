/*
 * Refills TaxDetailDialog's return-type combo with the codes filterReturnTypes finds for the
 * chosen tax type.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.stream.Collectors;

import com.as.common.messages.CacheEntry;

final class TaxTypeListener
implements ActionListener {
    private TaxDetailDialog dialog;

    TaxTypeListener(TaxDetailDialog taxDetailDialog) {
        this.dialog = taxDetailDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        ArrayList<Object> arrayList = this.dialog.filterReturnTypes().stream().map(CacheEntry::getCode).collect(Collectors.toCollection(ArrayList::new));
        // On no match the combo keeps its old items, but taxTypes is already empty, so submit
        // rejects the tax type.
        if (arrayList != null && arrayList.isEmpty()) {
            DialogUtils.showError(null, "Invalid tax type");
            return;
        }
        this.dialog.returnTypeCombo.setItems(arrayList);
    }
}
