package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;

/** A button of the dashboard's group view: a header tile or an item (screen) button, with its label. */
@Getter
public class GroupItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;

    private final int type;
    private final String label;

    public GroupItem(int type, String label) {
        this.type = type;
        this.label = label;
    }
}
