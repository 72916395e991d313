package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A lookup (object) of the company with its enabled field ids (comma-separated). */
@Getter
@Setter
public class DesignationMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String name;
    private String fields;
    /** As a screen item (explorer node) of the dashboard: its id, node type and right key. */
    private long id;
    private int type;
    private String key;
    private java.util.Vector items;
    private String action;
    private String source;
    private long userId;
    private int taskId;
}
