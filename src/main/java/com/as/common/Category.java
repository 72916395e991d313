package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A category of the masters; its level is its depth in the category tree. */
@Getter
@Setter
public class Category implements Serializable {

    private static final long serialVersionUID = 1L;

    private int level;
    private long id;
    private String name;
    private String remarks;
    private String imageId;
    private String description;
    private String label;
    private String oldName;
    private long sortOrder;
    private long typeId;
    private boolean blocked;

    /** The category's detail, as the category viewer shows it: its description. */
    public String getDetail() {
        return getDescription();
    }
}
