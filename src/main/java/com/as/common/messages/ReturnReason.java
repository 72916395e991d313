package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A reason for a sale return. */
@Getter
@Setter
public class ReturnReason implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
}
