/*
 * Holds one document line of the client cache as serializable fields with Lombok accessors and no
 * logic of its own. The line points to the parent it sits under through parentId. It carries item,
 * batch, supplier, ledger and tax ids together with quantities, rates and amounts.
 */
package com.as.common;

import lombok.Getter;
import lombok.Setter;

/** A document line of the client cache, under a parent. */
@Getter
@Setter
public class DocLine implements java.io.Serializable {

    /**
     * Fixed at 1, so serialized lines stay readable when fields are added; missing fields come
     * back as 0, false or null.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private long parentId;
    private String name;
    private int sortKey;
    private long itemId;
    private long categoryId;
    private long styleId;
    /**
     * Numeric ids default to 0 and booleans to false, but BigDecimal fields such as this one stay
     * null until set, so sums over lines must allow for null.
     */
    private java.math.BigDecimal quantity;
    /** As an order of the dashboard's order execution: the order's amount and the amount executed. */
    private java.math.BigDecimal orderAmount;
    private java.math.BigDecimal executedAmount;
    private long typeId;
    private long variantId;
    private long batchId;
    private long supplierId;
    private int rows;
    private boolean deletionRequest;
    /**
     * date is a java.sql.Date, while invoiceDate is a java.util.Date; they are separate fields and
     * neither is derived from the other.
     */
    private java.sql.Date date;
    private String invoiceNo;
    private String barcodeNo;
    private String lotNo;
    private String remarks;
    private String sourceType;
    private String itemDescription;
    private String itemName;
    private String articleNo;
    private String notes;
    private String worker;
    private java.math.BigDecimal rate;
    private java.math.BigDecimal mrp;
    private java.math.BigDecimal purchaseQty;
    private String itemCode;
    private String description;
    /**
     * A text form of the rate, kept apart from the BigDecimal rate; setting one does not change
     * the other.
     */
    private String rateText;
    private int sortId;
    private long ledgerId;
    private long shelfId;
    private long lineId;
    private long tax1Id;
    private long tax2Id;
    private java.math.BigDecimal total;
    private java.math.BigDecimal tax1Amount;
    private java.math.BigDecimal tax2Amount;
    private java.math.BigDecimal cgst;
    private java.math.BigDecimal sgst;
    private java.math.BigDecimal returnedQty;
    private java.math.BigDecimal soldQty;
    private java.util.Date invoiceDate;
}
