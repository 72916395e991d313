package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** An attribute that accounts (properties) may carry: its id and name. */
@Getter
@Setter
public class AttributeDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
}
