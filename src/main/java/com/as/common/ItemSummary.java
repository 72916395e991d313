package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** An agent entry of the session (id and name). */
@Getter
@Setter
public class ItemSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
}
