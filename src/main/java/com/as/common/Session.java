package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A session (e.g. a class or batch) kept by id and name in the client cache. */
@Getter
@Setter
public class Session implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
}
