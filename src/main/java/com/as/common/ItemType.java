package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** An item type (the class of an item variant), with its code name and description. */
@Getter
@Setter
public class ItemType extends Category implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
}
