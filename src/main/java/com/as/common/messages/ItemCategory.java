package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** An item category with its name and short name. */
@Getter
@Setter
public class ItemCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String shortName;
    private long id;
    private long parentId;
}
