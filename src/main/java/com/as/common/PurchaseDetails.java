package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The dispatch details of a purchase bill: place of supply (state code), delivery mode and goods receipt. */
@Getter
@Setter
public class PurchaseDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private String placeOfSupply;
    private String deliveryMode;
    private String grNo;
    private java.sql.Date grDate;
}
