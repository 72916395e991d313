package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The tax registration numbers of a party or company. */
@Getter
@Setter
public class TaxInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String gstNo;
    private String saleTaxNo;
    private String tanNo;
    private String serviceTaxNo;
    private String panNo;
    private String exciseNo;
}
