package com.as.interfaces;

/** A label in a font style (java.awt.Font.BOLD, ITALIC or both). */
public class StyledLabel extends javax.swing.JLabel {

    public StyledLabel(int style) {
        setFont(getFont().deriveFont(style));
    }
}
