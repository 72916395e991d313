package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** Running totals of quantity and amount. */
@Getter
@Setter
public class Totals implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private java.math.BigDecimal quantity;
    private java.math.BigDecimal amount;
}
