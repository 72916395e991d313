/*
 * Holds one purchase-invoice row as serializable fields with Lombok accessors. Its only logic is
 * getGstRateId, which hands back the first tax id, so a GST-rate lookup and the first tax read the
 * same value.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** A row of a purchase invoice. */
@Getter
@Setter
public class InvoiceItem implements Serializable {

    /**
     * Fixed at 1, so serialized rows stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private long itemId;
    private String itemName;
    private long typeId;
    private long styleId;
    private long taxRateId;
    private BigDecimal amount;
    private long unitId;
    private BigDecimal discount;
    private BigDecimal freight;
    private long shelfId;
    private long packs;
    private String entryMode;
    /**
     * A raw Vector, so its elements are untyped and readers must cast them.
     */
    private Vector attributes;
    /**
     * Quantity, rate and the other BigDecimal amounts are null until set, unlike the long ids,
     * which start at 0.
     */
    private BigDecimal qty;
    private BigDecimal rate;
    private BigDecimal baseValue;
    private boolean printRequest;
    private boolean directPrintRequest;
    private long cessLedgerId;
    private BigDecimal cessAmount;
    private BigDecimal taxAmount;
    private BigDecimal cessValue;
    private BigDecimal cessBase;
    private long orderId;
    private long taxLedgerId;
    private long tax2LedgerId;
    private BigDecimal firstTax;
    private BigDecimal secondTax;
    private BigDecimal thirdTax;
    private String remarks;
    private long tax1Id;
    private long tax2Id;
    private BigDecimal tax1Amount;
    private BigDecimal tax2Amount;
    private BigDecimal mrp;
    private BigDecimal taxableValue;

    /** The row's GST rate: its first tax (a tax detail). */
    public long getGstRateId() {
        // Returns the same field as getTax1Id, so setting tax1Id changes both; an unset row gives
        // 0.
        return tax1Id;
    }
}
