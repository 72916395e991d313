package com.as.interfaces.UiFiles;

import javax.swing.JTextArea;

/** The program's multi-line text field: wraps at word boundaries. */
public class AppTextArea extends JTextArea {

    public AppTextArea() {
        setLineWrap(true);
        setWrapStyleWord(true);
    }
}
