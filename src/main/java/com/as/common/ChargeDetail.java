package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A component of a composite item: the parent item and its component item. */
@Getter
@Setter
public class ChargeDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private long parentItemId;
    private long componentItemId;
    private java.math.BigDecimal amount;
    private long itemId;
    private java.math.BigDecimal quantity;
    private java.math.BigDecimal rate;
}
