package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** An account's credit limit, and whether it is enforced strictly. */
@Getter
@Setter
public class CreditDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal creditLimit;
    private boolean strict;
}
