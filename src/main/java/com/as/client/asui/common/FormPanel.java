package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;

/** An entry field on a panel whose value must be one of its options, when it has any. */
public class FormPanel extends JPanel {

    private final JTextField field = new JTextField();
    private final Vector<String> options = new Vector<>();

    public FormPanel() {
        super(new BorderLayout());
        add(field);
    }

    public String getValue() {
        return field.getText();
    }

    public void setValue(String value) {
        field.setText(value);
    }

    public void setOptions(Collection<String> values) {
        options.clear();
        options.addAll(values);
    }

    /** Whether the value is one of the options (any value when there are none). */
    public boolean hasValidEntry() {
        return options.isEmpty() || options.contains(getValue().trim());
    }
}
