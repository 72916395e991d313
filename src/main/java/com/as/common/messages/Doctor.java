package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A doctor; expiryDate ends the listing, userId ties it to one user. */
@Getter
@Setter
public class Doctor implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /** The doctor's short code (shown as "name # code"). */
    private String code;
    private long groupId;
    private long userId;
    private java.sql.Date expiryDate;
    private String clinic;
    private String qualification;
    private String specialisation;
    private String mobile;
    private String regNo;
    private java.math.BigDecimal opdRate;
    private boolean showAllPatient;
    private java.sql.Date leftDate;
    private int departmentNo;
    private long departmentId;
}
