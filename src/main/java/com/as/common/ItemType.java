package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** An item type (the class of an item variant), with its code name and description. */
@Getter
@Setter
public class ItemType implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String description;
}
