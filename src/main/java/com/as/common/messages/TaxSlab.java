package com.as.common.messages;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A slab of a tax: two values, each a flat amount (type 1) or a percent, or excluded. */
@Getter
@Setter
public class TaxSlab implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal firstValue;
    private long firstValueType;
    private BigDecimal secondValue;
    private long secondValueType;
    private boolean excluded;
}
