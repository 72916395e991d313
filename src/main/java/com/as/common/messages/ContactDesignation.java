/*
 * Links a contact by id to a designation held as an int code. It is a serializable bean with
 * Lombok accessors.
 */
package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The designation of a contact person. */
@Getter
@Setter
public class ContactDesignation implements Serializable {

    private static final long serialVersionUID = 1L;

    private long contactId;
    private int designation;
}
