package com.as.interfaces.utilities;

import javax.swing.JTextField;
import javax.swing.UIManager;

/** Marks the text field that has the focus with the highlight colour. */
public final class FieldHighlighter {

    private FieldHighlighter() {
    }

    public static void focusGained(JTextField field, boolean keepText) {
        field.setBackground(ColorPalette.getHighlightColor());
    }

    public static void focusLost(JTextField field, boolean keepText) {
        field.setBackground(UIManager.getColor("TextField.background"));
    }
}
