package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A region (state) with its GST state code. */
@Getter
@Setter
public class RegionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String stateCode;
    private String stateName;
    /** A city of the region (the lookup of addresses and events): its name and state. */
    private String name;
    private long stateId;
}
