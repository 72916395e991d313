/*
 * Focus listener that selects all text in the given field whenever it gains focus, so typing
 * replaces the current value.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class SelectAllOnFocus extends FocusAdapter {
    private JTextField field;

    SelectAllOnFocus(VariablesPanel owner, JTextField field) {
        this.field = field;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.field.selectAll();
    }
}
