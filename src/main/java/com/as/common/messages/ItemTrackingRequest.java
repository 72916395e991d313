/*
 * Carries one item-tracking request: the item's id, name, code, stock and unit, a date span, and
 * text fields for failure, flag and user values, all through Lombok accessors.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** Asks the server to track an item (ITS) over a period. */
@Getter
@Setter
public class ItemTrackingRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private String itemName;
    private String itemCode;
    private BigDecimal stock;
    private String unit;
    /**
     * These are java.sql.Date fields, so the span carries dates only.
     */
    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    private String msg_key;
    private long tMonth;
    private long bMonth;
    private long eventType;
    private String oldName;
    private String failMessage;
    private String userName;
    private String flagMessage;
}
