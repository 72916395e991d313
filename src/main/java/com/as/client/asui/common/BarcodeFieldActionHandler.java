/*
 * Ties one dialog to a static handler: every action event goes on to barcodeEntered together with
 * the dialog stored at construction, because that method is static and needs the dialog passed in.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.barcodeEntered. */
final class BarcodeFieldActionHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    BarcodeFieldActionHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        GoodsReturnedDialog.barcodeEntered(dialog, event);
    }
}
