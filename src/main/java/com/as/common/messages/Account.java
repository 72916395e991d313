package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

import com.as.common.Category;

import lombok.Getter;
import lombok.Setter;

/** A ledger account of the company's books (party, bank, cash, ...), as the server sends it. */
@Getter
@Setter
public class Account extends com.as.common.Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /** The account's ledger group. */
    private long groupId;
    private long typeId;
    private String status;
    /** "Y" when the account is flagged. */
    private String flag;
    private AccountDetail details;
    private Category category;
    private String address;
    private String mobile;
    private boolean smsEnabled;
    private String dateText;
    private BigDecimal balance;
    /** "Dr" or "Cr" of the balance. */
    private String balanceType;
    /** The item the account is linked to (wage accounts), 0 for none. */
    private long itemId;
    private String label;
    /** Where a row comes from: "Accounts" or a group's name for total rows. */
    private String source;
    private java.util.Vector<AccountDetail> children;
    private BigDecimal debitInterestRate;
    private BigDecimal creditInterestRate;

    public boolean isFlagged() {
        return "Y".equals(flag);
    }
    private long linkId;
    private String categoryCode;
    private String alias;
    private String contactNumber;
    private String location;
    private String phone;
    private String date;
    private String primaryContact;
    private java.util.Vector<ContactMessage> contacts;
    private String shortCode;
    /** As a currency of the dashboard ("showCurrency"): its rate per INR. */
    private double rate;
    private int title;

    /** Whether the account carries a date. */
    public boolean hasDate() {
        return date != null && !date.isEmpty();
    }
    private String code;
    private long stateId;
    private long territoryId;
    private long cityId;
    private String city;
    private String comment;
    private String pincode;
    private com.as.common.GstInfo gstInfo;
    private com.as.common.AddressInfo addressInfo;
    private BigDecimal openingBalance;
    private BigDecimal closingBalance;
    private String moduleName;
    private TaxAssignment rateAssignment;
    private long agentGroupId;
    private BigDecimal balanceAmount;
    private long countryId;
    private BigDecimal exchangeRate;
    private String heading;
    private String markaText;
    private String markup;
    private String stateName;
    private String bookTo;
    private String description;
    private String countryName;
    private String contactPerson;
    private String remarks;
    private java.sql.Date birthDate;
    private LedgerTaxDetails taxDetails = new LedgerTaxDetails();
    private CreditDetails creditDetails = new CreditDetails();
    private BigDecimal depreciationRate;
    private long creditDays;
    private String inventoryAffected;
    private boolean recurring;
    private String annotation;
    private long branchId;
    private long referenceId;
    private java.util.Vector linkedAccountIds;
    private long agentId;
    private String updateType;
    private long expenseLedgerId;
    private BigDecimal overdueInterest;
    private String groupPath;
    private String groupNature;
    private String groupCategory;
    private java.util.Vector<BankDetail> bankDetails;
    private java.util.Date creationDate;
    /** The account type; "A" needs no birth date. */
    private String acType;
    private long subGroupId;
    private long parentGroupId;
    private String groupName;
    private boolean agentRequired;
    private boolean blocked;
    private boolean creditDaysCheck;
    private boolean orderRequired;
    /** Above 0: no back-dated entries and no sale without an order. */
    private int controlLevel;
    private long sisId;
    /** The GST code of the account's state. */
    private String stateCode;
    /** The parent of a bill series account. */
    private long parentId;
}
