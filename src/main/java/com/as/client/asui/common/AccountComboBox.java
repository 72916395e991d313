package com.as.client.asui.common;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/** A combo box of names; when new entries are allowed the user may type a name not in the list. */
public class AccountComboBox extends JComboBox<Object> {

    /** The text field the user types a name in (the combo's editor); the combo starts editable, as a search field. */
    public final javax.swing.JTextField editor = new javax.swing.JTextField();
    public final JComboBox<Object> comboBox = this;

    {
        setEditor(new javax.swing.plaf.basic.BasicComboBoxEditor() {
            @Override
            protected javax.swing.JTextField createEditorComponent() {
                return AccountComboBox.this.editor;
            }
        });
        setEditable(true);
    }

    public void addSelectionListener(java.awt.event.ActionListener listener) {
        addActionListener(listener);
    }

    /** The typed or chosen name, "" for none. */
    public String getSelected() {
        Object value = isEditable() ? editor.getText() : getSelectedItem();
        return value == null ? "" : value.toString();
    }

    public String getSelectedText() {
        return getSelected();
    }

    public void setSelected(String name) {
        setSelectedItem(name);
    }

    /** The object the typed or chosen name stands for: looked up in an ItemListModel, else the list entry of that name. */
    public Object getSelectedObject() {
        if (getModel() instanceof com.as.interfaces.ItemListModel) {
            return ((com.as.interfaces.ItemListModel) getModel()).lookup(getSelected());
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (String.valueOf(getItemAt(i)).equals(getSelected())) {
                return getItemAt(i);
            }
        }
        return null;
    }

    public void setItems(com.as.interfaces.ItemListModel items) {
        setModel(items);
    }

    /** Shows what the chosen entry does, as the combo's tooltip. */
    public void setDescription(String description) {
        setToolTipText(description);
    }

    public void setItems(List<?> items) {
        setModel(new DefaultComboBoxModel<>(items.toArray()));
    }

    public void setSelectedValue(String value) {
        setSelectedItem(value);
    }

    public void setAllowNew(boolean allowNew) {
        setEditable(allowNew);
    }

    /** The account type of the entries (e.g. 47, sellers). */
    @lombok.Getter
    @lombok.Setter
    private int accountType;

    /** Clears the choice and the typed name without telling the selection listeners. */
    public void resetSelection() {
        reset();
    }

    /** Clears the choice and the typed name; clearing is not a user's choice, so the selection listeners are not told. */
    public void reset() {
        java.awt.event.ActionListener[] listeners = getActionListeners();
        for (java.awt.event.ActionListener listener : listeners) {
            removeActionListener(listener);
        }
        setSelectedIndex(-1);
        editor.setText("");
        for (java.awt.event.ActionListener listener : listeners) {
            addActionListener(listener);
        }
    }
}
