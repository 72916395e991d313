package com.as.client.asui.common;

import javax.swing.JMenuItem;

/** A plain menu item whose action command is its text. */
final class TextMenuItem extends JMenuItem {

    TextMenuItem(String text) {
        super(text);
    }
}
