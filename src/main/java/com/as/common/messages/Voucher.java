/*
 * Extends Message with a type, a bank tag and a cheque book id, through Lombok accessors only.
 */
package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** An accounting voucher (receipt, payment...). */
@Getter
@Setter
public class Voucher extends Message {

    private static final long serialVersionUID = 1L;

    private String type;
    private String bankTag;
    private long chequeBookId;
}
