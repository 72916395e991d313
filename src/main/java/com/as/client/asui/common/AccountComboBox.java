package com.as.client.asui.common;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/** A combo box of names; when new entries are allowed the user may type a name not in the list. */
public class AccountComboBox extends JComboBox<Object> {

    public void setItems(List<?> items) {
        setModel(new DefaultComboBoxModel<>(items.toArray()));
    }

    public void setSelectedValue(String value) {
        setSelectedItem(value);
    }

    public void setAllowNew(boolean allowNew) {
        setEditable(allowNew);
    }
}
