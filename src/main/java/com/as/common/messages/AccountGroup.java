package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The SMS group of an account: its extra mobile numbers (";"-separated) for one attribute. */
@Getter
@Setter
public class AccountGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private long attributeId;
    private String mobileNumbers;
}
