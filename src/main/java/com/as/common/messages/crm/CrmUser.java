package com.as.common.messages.crm;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A user of the CRM with role and location, as the dashboard's feedback answer lists them. */
@Getter
@Setter
public class CrmUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String userName;
    private String roleName;
    private String location;
}
