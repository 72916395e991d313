/*
 * Holds an account's tax identity as plain fields: registration numbers as strings, a taxable
 * flag, a GST type code, ids of tax and TDS entries, and an amount. Lombok supplies every getter
 * and setter, and the class is serializable.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** The tax registrations and tax ledgers of an account. */
@Getter
@Setter
public class LedgerTaxDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pan;
    private String tan;
    private String vatNo;
    private String cstNo;
    private String exciseRegnNo;
    private String exciseLicenseNo;
    private String serviceTaxNo;
    private String division;
    private String range;
    private String importExportNo;
    private String drugLicNo1;
    private String drugLicNo2;
    private String drugLicNo3;
    private String drugLicNo4;
    /**
     * Lombok names this getter isTaxable because the field is a primitive boolean.
     */
    private boolean taxable;
    private String gstNo;
    private String gstProvisionalNo;
    private int gstType;
    private long tax1Id;
    private long tax2Id;
    private long tdsId;
    private BigDecimal applicableAmount;
    private String aadharNo;
    private String cin;
}
