/*
 * Holds one account's new address and contact details as a serializable bean with Lombok getters
 * and setters. State and country are each kept both by name and by id.
 */
package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A change of an account's address, read from an address sheet. */
@Getter
@Setter
public class AddressUpdate implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The account whose address changes. As a primitive it reads 0 until set.
     */
    private long accountId;
    private String addressLine;
    private String city;
    private String pincode;
    private String stateName;
    private long stateId;
    private String countryName;
    private long countryId;
    private String contactPerson;
    private String mobile;
    private String email;
    private String contactNo;
}
