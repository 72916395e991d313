package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The GST details of a party or document: registration, GSTIN/UIN/PAN, supply state, e-way bill date. */
@Getter
@Setter
public class GstInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int registrationType;
    private String gstin;
    private String uin;
    private String pan;
    private long supplyStateId;
    private java.util.Date ewayBillDate;
    private String cstNo;
    private String vatNo;
    private String cin;
    private String exciseNo;
    private String serviceTaxNo;
    private String iecCode;
}
