/*
 * Forwards each action event to a static GoodsReturnedDialog handler, along with the dialog this
 * listener was built with.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.submitPressed. */
final class SubmitButtonHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    SubmitButtonHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        // The handler is static, so the dialog goes in as an argument.
        GoodsReturnedDialog.submitPressed(dialog, event);
    }
}
