package com.as.interfaces.cellRenderer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** A key listener that lets only digits and one decimal point be typed into a text field. */
public final class NumericKeyFilter {

    private static final NumericKeyFilter INSTANCE = new NumericKeyFilter();

    public static NumericKeyFilter getInstance() {
        return INSTANCE;
    }

    public KeyListener getKeyListener() {
        return new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                String text = ((javax.swing.text.JTextComponent) e.getComponent()).getText();
                if (!Character.isDigit(c) && !Character.isISOControl(c) && (c != '.' || text.contains("."))) {
                    e.consume();
                }
            }
        };
    }
}
