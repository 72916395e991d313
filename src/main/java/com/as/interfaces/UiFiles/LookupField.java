package com.as.interfaces.UiFiles;

import java.util.Vector;

import javax.swing.JTextField;

/** A text field over a list of names: Enter completes the typed start to the first matching name. */
public class LookupField extends JTextField {

    private final Vector<String> items;

    public LookupField(Vector<String> items) {
        this.items = items;
        addActionListener(e -> complete());
    }

    /** A lookup over the items, for a field of the owner window. */
    public LookupField(java.awt.Component owner, Vector<String> items) {
        this(items);
    }

    /** Completes the text again against the list as it is now. */
    public void refresh() {
        complete();
    }

    void complete() {
        String text = getText();
        int cut = separator == null || text.lastIndexOf(separator) < 0 ? 0 : text.lastIndexOf(separator) + separator.length();
        String typed = text.substring(cut).trim().toLowerCase();
        if (!typed.isEmpty()) {
            items.stream().filter(n -> n.toLowerCase().startsWith(typed)).findFirst().ifPresent(n -> setText(text.substring(0, cut) + n));
        }
    }

    private String separator;

    /** Several names may be given, separated by this text (e.g. ";"); Enter completes the last one. */
    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /** The hint shown as the field's tooltip. */
    public void setPlaceholder(String placeholder) {
        setToolTipText(placeholder);
    }

    public void setValue(String value) {
        setText(value);
    }

    public void setItems(Vector<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
