package com.as.common;

import java.io.Serializable;
import java.sql.Date;

import lombok.Getter;
import lombok.Setter;

/** A patient's admission: room, doctor, admit and discharge times and the bill. */
@Getter
@Setter
public class Admission implements Serializable {

    private static final long serialVersionUID = 1L;

    private long patientId;
    private long roomId;
    private long doctorId;
    private Date admitDate;
    private Long admitTime;
    private boolean discharged;
    private Date dischargeDate;
    /** The discharge time (hhmm). */
    private long ho_id;
    private long billNo;
    private Long billKey;
}
