package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** An option of the company's select lists, under a parent id. */
@Getter
@Setter
public class SelectOption implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private long parentId;
}
