package com.as.common.messages;

import java.io.Serializable;
import java.util.HashMap;

import lombok.Getter;
import lombok.Setter;

/** An account's value of an attribute; localData holds what the client adds for display (not for the server's use). */
@Getter
@Setter
public class AttributeValue extends com.as.common.Message {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private long attributeId;
    private String value;
    private HashMap<String, Object> localData = new HashMap<>();
}
