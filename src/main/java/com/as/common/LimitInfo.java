package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** The credit limit of an account. */
@Getter
@Setter
public class LimitInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal limit;
}
