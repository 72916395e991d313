package com.as.common;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** An item transaction, kept by account name in the client cache. */
@Getter
@Setter
public class ItemTransaction extends Message {

    private static final long serialVersionUID = 1L;
    private long itemId;
    private long userId;
    private long userMachine;
    private BigDecimal totalQuantity;
    private BigDecimal quantity;
    private BigDecimal value;
    private BigDecimal openingQuantity;
    private BigDecimal receivedQuantity;
    private BigDecimal issuedQuantity;
    private BigDecimal receivedValue;
    private BigDecimal issuedValue;
    private BigDecimal adjustedQuantity;
    private BigDecimal reorderLevel;
    private long id;
    private long alternateId;
    private long barcodeConfigId;
    private long uid;
    private long typeId;
    private long styleId;
    private String barcode;
    private BigDecimal saleRate;
    private BigDecimal discount;
    private BigDecimal margin;
    private String transactionType;
    private BigDecimal mrp;
    private BigDecimal purchaseRate;
    private String comment;
    private String oldName;
    private BigDecimal tranRate;
    private BigDecimal retailIncrement;
    /** The table (kind of rates) the row belongs to, e.g. "UNAVAILABLE_ITS". */
    private String entryType;

    /** The style id as text: the key of per-style entries. */
    public String getStyle() {
        return String.valueOf(styleId);
    }
}
