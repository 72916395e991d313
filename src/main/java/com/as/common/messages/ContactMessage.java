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
    /** The contact's number (registration key) and code. */
    private String key;
    private String code;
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
    /** A registration of an event (Event_Registrations): its record, approval and details. */
    private long recordId;
    private java.sql.Date registrationDate;
    private long cityId;
    private long approvedById;
    private long occupationId;
    private String approveRemarks;
    private String status;
    private java.sql.Date approveDate;
    private String bloodGroup;
    /** Display labels the client works out for its table. */
    private java.util.Map<String, Object> localData = new java.util.HashMap<>();
    private String email;
    private String pincode;
    private long quotaId;
    private boolean ageExempt;
}
