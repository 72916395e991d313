package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A row of an account's outstanding bills (credit days check). */
@Getter
@Setter
public class AccountRow implements Serializable {

    private static final long serialVersionUID = 1L;

    private java.util.Date billDate;
    private BigDecimal amount;
    private long accountId;
    private long id;
    private String flag;
    private String invoiceNo;
    private long typeId;
}
