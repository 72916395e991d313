package com.as.common.admin;

import java.math.BigDecimal;
import java.sql.Date;

import lombok.Getter;
import lombok.Setter;

/** One bank statement line: payment "P" or receipt "R", the account it goes to, and the voucher already posted for it (0: none). */
@Getter
@Setter
public class BankStatementEntry implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Date date;
    private String narration;
    private String chequeNo;
    private BigDecimal amount;
    private String type;
    private long accountId;
    private boolean duplicateRequest;
    private long existingVoucherId;
}
