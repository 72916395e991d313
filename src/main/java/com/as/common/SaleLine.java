package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A line of the sales window. */
@Getter
@Setter
public class SaleLine implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private long collectionBoy;
}
