package com.as.client.asui.common;

import lombok.Getter;
import lombok.Setter;

/** A service item of the clinic, linked by sis_id to the item master of the same code. */
@Getter
@Setter
public class ServiceItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String code;
    private long sis_id;
}
