package com.as.common.messages;

import java.util.Vector;
import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A contact value (phone, e-mail...) of an account; only enabled values are listed. */
@Getter
@Setter
public class ContactMessage extends Message implements com.as.common.Party {

    private static final long serialVersionUID = 1L;

    private long id;
    private String value;
    private boolean enabled;
    private String name;
    private String imageFile;
    private String admNo;
    private String rollNo;
    private java.sql.Date dob;
    /** "M" for male. */
    private String sex;
    private String fatherName;
    private String motherName;
    /** 2 when married. */
    private int maritalStatus;
    private String address;
    private String city;
    private String contactNo;
    private String mobileNo;
    private long qualificationId;
    private String notes;
    private String aadhar;
    private String uid;
    private com.as.common.AddressInfo addressInfo;
    private Vector<ContactInfo> infoList;
    private String regionRef;
}
