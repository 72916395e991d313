/*
 * Relays an action event, with the dialog fixed at construction, to GoodsReturnedDialog's static
 * closePressed handler.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.closePressed. */
final class CloseButtonHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    CloseButtonHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        // The handler is static, so the dialog is passed in.
        GoodsReturnedDialog.closePressed(dialog, event);
    }
}
