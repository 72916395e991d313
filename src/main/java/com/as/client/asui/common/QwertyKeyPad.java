package com.as.client.asui.common;

import javax.swing.JDialog;

/** The letter keypad of a search dialog (the "Keyboard" preference "Qwerty"). */
public class QwertyKeyPad extends NumericKeyPad {

    public QwertyKeyPad(ExecutableTable table, JDialog dialog) {
        super(table, dialog, "1234567890QWERTYUIOPASDFGHJKLZXCVBNM", 10);
    }
}
