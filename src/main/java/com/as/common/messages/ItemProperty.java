package com.as.common.messages;


import lombok.Getter;
import lombok.Setter;

/** A property of an item (its id, type and value text). */
@Getter
@Setter
public class ItemProperty extends FlaggedMessage {

    private static final long serialVersionUID = 1L;

    private long propertyId;
    private long typeId;
    private String oldName;
}
