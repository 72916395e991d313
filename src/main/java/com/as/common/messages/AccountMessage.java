package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** An account of the session's account map (by key): its code and address. */
@Getter
@Setter
public class AccountMessage implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private AddressUpdate address;
}
