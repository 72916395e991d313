package com.as.interfaces;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;

/** A combo model of names, each standing for an object (account, reason, ...) that the name resolves to. */
public class ItemListModel extends DefaultComboBoxModel<Object> {

    private final Map<String, Object> objects;

    public ItemListModel(Map<String, ?> objects) {
        super(objects.keySet().toArray());
        this.objects = new LinkedHashMap<>(objects);
    }

    public Object lookup(String name) {
        return name == null ? null : objects.get(name.trim());
    }
}
