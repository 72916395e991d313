/*
 * Pairs a numeric user id with a name as a serializable value with Lombok accessors.
 */
package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A user of the company. */
@Getter
@Setter
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long userId;
    private String userName;
}
