package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A named item of the client cache. */
@Getter
@Setter
public class NamedItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
}
