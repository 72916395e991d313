package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A contact person with mobile numbers (";"-separated). */
@Getter
@Setter
public class Contact implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String mobileNumbers;
}
