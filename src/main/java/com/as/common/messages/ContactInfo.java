package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A typed value of a contact (type 10: GSTIN). */
@Getter
@Setter
public class ContactInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String value;
}
