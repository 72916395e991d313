/*
 * Adapts a GoodsReturnedDialog to ActionListener: each event goes, with the dialog fixed at
 * construction, to the static typeSelected handler.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.typeSelected. */
final class TypeSelectorHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    TypeSelectorHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        GoodsReturnedDialog.typeSelected(dialog, event);
    }
}
