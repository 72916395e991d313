package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** An entry of an option list or cache: name, code and id, with an optional group (id, name) and consolidate flag. */
@Getter
@Setter
public class CacheEntry extends Message {

    private static final long serialVersionUID = 1L;

    private String name;
    private String code;
    private long id;
    private long groupId;
    private String groupName;
    private boolean consolidate;

    public CacheEntry() {
    }

    public CacheEntry(String name, String code, long id) {
        this.name = name;
        this.code = code;
        this.id = id;
    }

    public CacheEntry(String name, String code, long id, long groupId) {
        this(name, code, id);
        this.groupId = groupId;
    }

    /** An entry of a value under a key (e.g. an amount per style). */
    public CacheEntry(String name, String value, String key) {
        this.name = name;
        this.value = value;
        this.key = key;
    }

    public CacheEntry(String name, String groupName, long id, String code, boolean consolidate) {
        this(name, code, id);
        this.groupName = groupName;
        this.consolidate = consolidate;
    }
    private int rows;
    private String value;
    private String key;
    private String unit;
    private boolean selected;
    /** A missing name of an imported sheet: its kind (Item, Type, Account, ...), the name, and whether to create it. */
    private String type;
    private String fieldName;
    private boolean createNew;
}
