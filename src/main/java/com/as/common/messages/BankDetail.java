package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A bank account of a ledger, for bank payment files. */
@Getter
@Setter
public class BankDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bankName;
    private String ifsc;
    private String accountNumber;
    private String beneficiaryName;
    private boolean primary;
}
