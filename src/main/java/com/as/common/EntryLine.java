/*
 * Holds the fields of one received-goods entry line as serializable values with Lombok accessors
 * and no logic.
 */
package com.as.common;

/** A received-goods entry line printed as a sticker (acknowledgement or GRINO label). */
@lombok.Getter
@lombok.Setter
public class EntryLine implements java.io.Serializable {

    /**
     * Fixed at 1, so serialized lines stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private long accountId;
    private long taxRecordId;
    private long entryNo;
    private java.sql.Date date;
    private String invoiceNo;
    private String barcodeNo;
    private String cases;
    private String adjustments;
    private String oldName;
    private String flagMessage;
    private String typeRemarks;
    private String description;
    private java.math.BigDecimal quantity;
    private java.math.BigDecimal amount;
    /**
     * A BigDecimal like the quantity and amount, and null until it is set.
     */
    private java.math.BigDecimal labelCount;
}
