/*
 * Routes both focus events of the quantity field to the dialog's static handlers, passing the
 * dialog held from construction along with the event unchanged.
 */
package com.as.client.asui.common;

import java.awt.event.FocusEvent;

/** Hands the focus events to GoodsReturnedDialog.quantityFocusGained and quantityFocusLost. */
final class QuantityFieldFocusHandler implements java.awt.event.FocusListener {

    private final GoodsReturnedDialog dialog;

    QuantityFieldFocusHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent event) {
        GoodsReturnedDialog.quantityFocusGained(dialog, event);
    }

    @Override
    public void focusLost(FocusEvent event) {
        GoodsReturnedDialog.quantityFocusLost(dialog, event);
    }
}
