/*
 * Forwards each action event it receives, with the dialog given at construction, to
 * GoodsReturnedDialog.deletePressed.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.deletePressed. */
final class DeleteButtonHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    DeleteButtonHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        // The static handler takes the dialog as its first argument.
        GoodsReturnedDialog.deletePressed(dialog, event);
    }
}
