/*
 * Routes both focus events of the rate field to GoodsReturnedDialog's static handlers, together
 * with the dialog given at construction and the event unchanged.
 */
package com.as.client.asui.common;

import java.awt.event.FocusEvent;

/** Hands the focus events to GoodsReturnedDialog.rateFocusGained and rateFocusLost. */
final class RateFieldFocusHandler implements java.awt.event.FocusListener {

    private final GoodsReturnedDialog dialog;

    RateFieldFocusHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent event) {
        GoodsReturnedDialog.rateFocusGained(dialog, event);
    }

    @Override
    public void focusLost(FocusEvent event) {
        GoodsReturnedDialog.rateFocusLost(dialog, event);
    }
}
