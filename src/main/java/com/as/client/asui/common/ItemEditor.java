package com.as.client.asui.common;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** The shared item cell editor of ItemCellRenderer: the item value in a label, its display text in a field. */
@lombok.Getter
final class ItemEditor extends JPanel {

    private final JLabel label = new JLabel();
    private final JTextField textField = new JTextField();

    ItemEditor() {
        super(new BorderLayout());
        add(label, BorderLayout.WEST);
        add(textField, BorderLayout.CENTER);
    }
}
