package com.as.common;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A named tax rate (city tax, VAT) with its percent. */
@Getter
@Setter
public class TaxRate implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private BigDecimal percent;
    private BigDecimal rate;
}
