/*
 * Forwards each action event to a static GoodsReturnedDialog handler, along with the dialog this
 * listener was built with.
 */
package com.as.client.asui.common;

/** Hands the event to GoodsReturnedDialog.styleSelected. */
final class StyleSelectorHandler implements java.awt.event.ActionListener {

    private final GoodsReturnedDialog dialog;

    StyleSelectorHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        // The handler is static, so the dialog goes in as an argument.
        GoodsReturnedDialog.styleSelected(dialog, event);
    }
}
