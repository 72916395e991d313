package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A tax detail (rate entry) of the company: its rates and the ledger it posts to. */
@Getter
@Setter
public class AccountAssignment implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /** The text the tax is chosen by (its code in the lookups). */
    private String value;
    private int type;
    private long typeId;
    private long ledgerId;
    private BigDecimal rate;
    private BigDecimal altRate;
    private BigDecimal taxRate;
    private BigDecimal basePercent;
    private String flatKey;
    private String label;
    private String percentKey;
    private long typeCode;
}
