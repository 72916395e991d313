/*
 * Recomputes TaxDetailDialog's sort ID from its date field each time the watched component loses
 * focus.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SortIdFocusListener
extends FocusAdapter {
    private TaxDetailDialog dialog;

    SortIdFocusListener(TaxDetailDialog taxDetailDialog) {
        this.dialog = taxDetailDialog;
    }

    @Override
    public final void focusLost(FocusEvent focusEvent) {
        this.dialog.setDefaultSortId();
    }
}
