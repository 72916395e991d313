package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A unit group of items: its unit name and the decimal places of its quantities. */
@Getter
@Setter
public class ItemUnit implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String unitName;
    private int decimalPlaces;
    private int uqcId;
    private String code;
    private java.math.BigDecimal price;
}
