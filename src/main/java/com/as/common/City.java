package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A city of the address masters. */
@Getter
@Setter
public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
}
