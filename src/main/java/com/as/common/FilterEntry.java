package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A party filter: id and name. */
@Getter
@Setter
public class FilterEntry implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
}
