package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** An entry shown on the customer display, by its display name. */
@Getter
@Setter
public class DisplayItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String displayName;
}
