/*
 * Passes the dialog fixed at construction along with each Add event, because the handler it calls
 * is static.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.addPressed. */
final class AddButtonHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    AddButtonHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        GoodsReturnedDialog.addPressed(dialog, event);
    }
}
