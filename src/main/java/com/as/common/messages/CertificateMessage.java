package com.as.common.messages;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A certificate (msg_key "MED_FIT", module CLINIC): date, number, person, purpose, doctor and its sections in extra. */
@Getter
@Setter
public class CertificateMessage extends Message {

    private static final long serialVersionUID = 1L;

    private long id;
    private long referenceId;
    private boolean modifyRequest;
    private Date date;
    private String certificateNo;
    private long personId;
    private String identificationMark;
    private String purpose;
    private long doctorId;
    private Map<String, Object> extra = new LinkedHashMap<>();
}
