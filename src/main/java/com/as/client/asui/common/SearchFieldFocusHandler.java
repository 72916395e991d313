/*
 * Switches the searchField highlight on when focus is gained and off when it is lost, through
 * FieldHighlighter with false both times. The field is read from the dialog at each event.
 */
package com.as.client.asui.common;

import com.as.interfaces.utilities.FieldHighlighter;

import java.awt.event.FocusEvent;

/** Highlights the goods-returned dialog's searchField while it has the focus. */
final class SearchFieldFocusHandler implements java.awt.event.FocusListener {

    private final GoodsReturnedDialog dialog;

    SearchFieldFocusHandler(GoodsReturnedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void focusGained(FocusEvent event) {
        FieldHighlighter.focusGained(dialog.searchField, false);
    }

    @Override
    public void focusLost(FocusEvent event) {
        FieldHighlighter.focusLost(dialog.searchField, false);
    }
}
