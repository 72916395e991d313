/*
 * Carries an item line's discount as a Message, so it inherits the request key and module fields
 * alongside these.
 */
package com.as.common.admin;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** An invoice discount for an item line. */
@Getter
@Setter
public class DiscountRequest extends Message {
    private static final long serialVersionUID = 1L;
    private String itemCode;
    private String itemName;
    private java.math.BigDecimal amount;
    private java.math.BigDecimal discount;
    private String discountName;
    /**
     * An int that defaults to 0 until it is set.
     */
    private int discountType;
    private String userName;
    private String oldName;
}
