package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A room of a branch (type "R": a bed room). */
@Getter
@Setter
public class Room implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String type;
}
