package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A voucher row of the GST returns (GSTR-1): voucher, party, item and amount; also a line of a posted voucher. */
@Getter
@Setter
public class VoucherEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private long ledgerId;
    private long partyId;
    private long itemId;
    private long seriesId;
    private long detailId;
    private long entryCode;
    private long ho_id;
    private String voucherType;
    private String flag_id;
    private String voucherNo;
    private String flagMessage;
    private String refNo;
    private String noteType;
    private BigDecimal amount;
    private long accountId;
    private String accountCode;
    private String accountName;
    private String chequeNo;
    private String narration;
    private long linkedId;
    private String remarks;
    private boolean selected;
    private String drCr;
    /** GSTR-1: the document (number, prefix, date, value), its taxable value, tax rate (tax detail id), place of supply, taxes and quantity. */
    private String invoiceNo;
    private String prefix;
    private java.util.Date invoiceDate;
    private BigDecimal invoiceValue;
    private BigDecimal taxableValue;
    private long taxRateId;
    private long stateId;
    private BigDecimal integratedTax;
    private BigDecimal centralTax;
    private BigDecimal stateTax;
    private BigDecimal unit;
    /** The numbered document (prefix and number), the GSTR-1 section, and an export's port, shipping bill number (flagMessage) and date. */
    private String failMessage;
    private String oldName;
    private String portCode;
    private java.util.Date fy_from_date;
}
