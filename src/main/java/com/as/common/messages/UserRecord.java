package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A user of the company, by user name. */
@Getter
@Setter
public class UserRecord implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;
    private long id;
    private String fullName;
}
