package com.as.common.messages;


import lombok.Getter;
import lombok.Setter;

/** A type of item property, with its name and sort key. */
@Getter
@Setter
public class PropertyType implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String sortKey;
}
