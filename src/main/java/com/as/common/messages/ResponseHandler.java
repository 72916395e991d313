/*
 * Carries the session's company settings as a serializable message: identity and address strings,
 * location coordinates, GST and tax objects, counters, and a large set of boolean feature
 * switches. Lombok generates the accessors. For labTests, employees, shelfTransfer, branches and
 * extendedInvoiceOptions, the class also adds has-prefixed readers that return the same field as
 * the generated is-getter.
 */
package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/**
 * The company of the logged-in session, as the server sends it at login
 * (ClientSession.getCompanyMessage()).
 */
@Getter
@Setter
public class ResponseHandler extends Message {

    private static final long serialVersionUID = 1L;

    private long companyId;
    private boolean shelfEnabled;
    private String companyName;
    private boolean dmsEnabled;
    private boolean returnsEnabled;
    private boolean financeEnabled;
    /** The SMS facility; granted by the server's licence only. */
    private boolean smsEnabled;
    private String userName;
    /**
     * A primitive long count, so it reads 0 when the sender does not set it.
     */
    private long smsLeft;
    private String provider;
    private boolean agentModeEnabled;
    private int accountingMode;
    private boolean labTests;
    private boolean interestEnabled;
    private long countryCode;
    private int appCode;
    private boolean branchStoreMode;
    private boolean agencyEnabled;
    private String currencyCode;

    /**
     * Returns the same field as Lombok's isLabTests, so the two readers can never disagree.
     */
    public boolean hasLabTests() {
        return labTests;
    }
    private long stateId;
    private long territoryId;
    private com.as.common.GstInfo gstInfo;
    private String city;
    private String pincode;
    private String address;
    /**
     * Primitive doubles, so an unset location reads as 0.0 and 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    private boolean clinicEnabled;
    private com.as.common.CompanyDetails details;
    private boolean reminderEnabled;
    private boolean institute;
    private boolean inventoryEnabled;
    private boolean employees;
    private boolean stockist;
    private boolean production;
    private boolean productionOnly;
    private boolean shelfTransfer;
    private boolean hospital;
    private boolean barcodeEnabled;
    private boolean branches;
    private boolean extendedInvoiceOptions;

    /**
     * Reads employees directly, and Lombok's isEmployees returns the same field.
     */
    public boolean hasEmployees() {
        return employees;
    }

    public boolean hasShelfTransfer() {
        return shelfTransfer;
    }

    public boolean hasBranches() {
        return branches;
    }

    public boolean hasExtendedInvoiceOptions() {
        return extendedInvoiceOptions;
    }
    private String careText;
    private String currencySymbol;
    private String dealsIn;
    private String registeredOffice;
    private com.as.common.TaxInfo taxDetails;
    private int businessType;
    private long countryId;
    private int currencyFormat;
    private String email;
    private String fax;
    private String officePhone;
    private String placeOfReceipt;
    /**
     * A second GstInfo field apart from gstInfo, so setting one does not change the other.
     */
    private com.as.common.GstInfo registration;
    private String stateName;
    private String station;
    private boolean clinic;
    private boolean hospitality;
    private boolean headOffice;
    /** The head-office account of a branch company. */
    private long hoAccountId;
    /** Whether the company may file its GST returns from this client. */
    private boolean permitted;
    /** 4: sale rate not below the purchase rate; 5: not below the MRP. */
    private int rateCheckMode;
    private boolean batchMandatory;
    private boolean localOnly;
    private boolean singleState;
}
