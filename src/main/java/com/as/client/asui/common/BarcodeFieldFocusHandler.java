/*
 * Passes focus gain and loss to FieldHighlighter, reading barcodeField from the stored dialog at
 * each event, so it always uses whatever field the dialog holds at that moment.
 */
package com.as.client.asui.common;

import com.as.interfaces.utilities.FieldHighlighter;

import java.awt.event.FocusEvent;

/** Highlights the goods-returned dialog's barcodeField while it has the focus. */
final class BarcodeFieldFocusHandler implements java.awt.event.FocusListener {

    private final GoodsReturnedDialog dialog;

    BarcodeFieldFocusHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent event) {
        // The same false flag goes with both the gain and the loss call, so the two stay matched.
        FieldHighlighter.focusGained(dialog.barcodeField, false);
    }

    @Override
    public void focusLost(FocusEvent event) {
        FieldHighlighter.focusLost(dialog.barcodeField, false);
    }
}
