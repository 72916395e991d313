/*
 * Passes the search field's action event, together with the dialog given at construction, to the
 * static GoodsReturnedDialog.searchEntered.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.searchEntered. */
final class SearchFieldActionHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    SearchFieldActionHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        GoodsReturnedDialog.searchEntered(dialog, event);
    }
}
