package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A tax rate: code, names, the rate and its type ("A" a percentage, else an amount per unit). */
@Getter
@Setter
public class Rate implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String code;
    private String name;
    private String fullName;
    private BigDecimal rate;
    private String rateType;
}
