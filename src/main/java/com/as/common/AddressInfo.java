package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The address of a party: line, city, state, pincode and mobile. */
@Getter
@Setter
public class AddressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String addressLine;
    private long cityId;
    private long stateId;
    private String stateCode;
    private String pincode;
    private String mobile;
    private long countryId;
    private String contactNo;
    private String email;
}
