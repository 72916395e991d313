package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The details of an account beside its name and balance. */
@Getter
@Setter
public class AccountDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean active;
    private String mobileNumber;
    private String address;
    private String contactName;
    private String type;
    private long amountValue;
}
