package com.as.common.messages.crm;

import lombok.Getter;
import lombok.Setter;

/** A caller of the CRM with the contact it belongs to. */
@Getter
@Setter
public class CallerContact implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private Contact contact;
}
