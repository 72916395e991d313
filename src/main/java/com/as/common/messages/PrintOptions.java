package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** Print and access options of a voucher type or access code; groupIds (";"-separated) limit its accounts. */
@Getter
@Setter
public class PrintOptions implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String code;
    private String groupIds;
}
