package com.as.interfaces.UiFiles;

import javax.swing.JButton;

/**
 * A button of a button group, such as the status line's keyboard button.
 */
public class GroupButton extends JButton {

    public GroupButton(String text) {
        super(text);
    }

    /** The title the button stands for (its text may show it formatted). */
    @lombok.Getter
    @lombok.Setter
    private String title;
}
