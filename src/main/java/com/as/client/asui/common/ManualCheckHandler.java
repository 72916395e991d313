/*
 * Routes an ActionListener call to GoodsReturnedDialog's static manualToggled, passing the dialog
 * given at construction so the handler acts on that instance.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.manualToggled. */
final class ManualCheckHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    ManualCheckHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        GoodsReturnedDialog.manualToggled(dialog, event);
    }
}
