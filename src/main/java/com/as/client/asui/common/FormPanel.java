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
    /** The entry field itself. */
    public final JTextField textField = field;
    private boolean checked;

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

    /** The names of the model as the options. */
    public void setOptions(com.as.interfaces.ItemListModel model) {
        options.clear();
        for (int i = 0; i < model.getSize(); i++) {
            options.add(String.valueOf(model.getElementAt(i)));
        }
    }

    /** The names of the model as the options; with all, "All" is one of them. */
    public void loadOptions(boolean all, com.as.interfaces.ItemListModel model) {
        setOptions(model);
        if (all) {
            options.add(0, "All");
        }
    }

    /** The kind of master the entry names (2 item, 3 type, 4 style): a checked entry must be one of the options. */
    public void setCheckType(int type) {
        checked = type > 0;
    }

    /** Whether the value is one of the options (any value when there are none and the entry is not checked). */
    public boolean hasValidEntry() {
        return options.isEmpty() && !checked || options.contains(getValue().trim());
    }
}
