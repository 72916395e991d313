package com.as.common.messages.crm;

/** A contact of the CRM. */
@lombok.Getter
@lombok.Setter
public class Contact implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
}
