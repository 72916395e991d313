package com.as.common;

/** A division of the company. */
@lombok.Getter
@lombok.Setter
public class Division implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /** -1 for divisions not listed. */
    private long parentId;

    private long id;
}
