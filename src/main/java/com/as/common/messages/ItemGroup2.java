/*
 * Carries a purchase bill as a Message: party, agent, dates, totals, tax ids and amounts, and
 * untyped Vectors of rows and invoices. All fields are read and written through Lombok accessors.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** A purchase bill with its rows. */
@Getter
@Setter
public class ItemGroup2 extends Message {

    private static final long serialVersionUID = 1L;

    private long bookId;
    private com.as.common.GstInfo gstInfo;
    private String invoiceNo;
    private long ledgerId;
    private long agentId;
    private String agentName;
    private int creditDays;
    /** The entry panel of the bill: 1 a purchase (as imported), 11 a transfer purchase. */
    private int panelId = 1;
    private BigDecimal amount;
    private BigDecimal roundOff;
    private BigDecimal otherCharges;
    private BigDecimal billAmount;
    private boolean modifyRequest;
    private String taxType;
    private String formType;
    private long transferLedgerId;
    /**
     * Kept as java.util.Date here, while other messages use java.sql.Date.
     */
    private java.util.Date date;
    /**
     * Raw Vector: the element type is not checked, so readers must cast each row.
     */
    private Vector items;
    private String entryType;
    private long contactPersonId;
    private long taxLedgerId;
    private Vector invoices;
    /**
     * Starts as a fresh PurchaseDetails, so the getter returns an object unless a setter replaces
     * it.
     */
    private com.as.common.PurchaseDetails details = new com.as.common.PurchaseDetails();
    private String challanNo;
    private String remarks;
    private long tax1Id;
    private long tax2Id;
    private BigDecimal tax1Amount;
    private BigDecimal tax2Amount;
    private long userId;
}
