package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A shelf (store place) of the warehouse. */
@Getter
@Setter
public class Shelf implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /** The shelf is closed to the logged-in user. */
    private boolean restricted;
}
