/*
 * Routes an ActionListener call to GoodsReturnedDialog's static itemSelected, passing the dialog
 * given at construction so the handler acts on that instance.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.itemSelected. */
final class ItemSelectorHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    ItemSelectorHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        GoodsReturnedDialog.itemSelected(dialog, event);
    }
}
