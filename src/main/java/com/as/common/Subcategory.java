package com.as.common;

/** An item sub-category: its id, name and the name it prints under. */
@lombok.Getter
@lombok.Setter
public class Subcategory implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String oldName;
}
