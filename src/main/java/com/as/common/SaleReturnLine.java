package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A line of the sale-return window. */
@Getter
@Setter
public class SaleReturnLine implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private long collectionBoy;
    private long reason;
}
