package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A main group (department) of the company: master id and name. */
@Getter
@Setter
public class GroupMain implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long masterId;
    private String name;
}
