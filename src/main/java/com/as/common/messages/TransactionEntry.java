package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A payment to a ledger, a row of a bank payment file. */
@Getter
@Setter
public class TransactionEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private long ledgerId;
    private BigDecimal amount;
}
