/*
 * Calls FieldHighlighter on focus gain and loss with the dialog's amountField, always passing
 * false as the second argument. The field is read from the dialog at each event.
 */
package com.as.client.asui.common;

import com.as.interfaces.utilities.FieldHighlighter;

import java.awt.event.FocusEvent;

/** Highlights the goods-returned dialog's amountField while it has the focus. */
final class AmountFieldFocusHandler implements java.awt.event.FocusListener {

    private final GoodsReturnedDialog dialog;

    AmountFieldFocusHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent event) {
        FieldHighlighter.focusGained(dialog.amountField, false);
    }

    @Override
    public void focusLost(FocusEvent event) {
        FieldHighlighter.focusLost(dialog.amountField, false);
    }
}
