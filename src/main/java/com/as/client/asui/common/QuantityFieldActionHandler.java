/*
 * Keeps the quantity field's action listener as its own class, which calls the dialog's static
 * handler with the dialog it was built for.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.quantityEntered. */
final class QuantityFieldActionHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    QuantityFieldActionHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        GoodsReturnedDialog.quantityEntered(dialog, event);
    }
}
