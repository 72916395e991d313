/*
 * Carries one sale-order row as plain fields with Lombok accessors; ids and counts that are never
 * set stay 0.
 */
package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A row of a sale order. */
@Getter
@Setter
public class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private String itemName;
    private long typeId;
    private long styleId;
    private int deliveryDays;
    private long packs;
}
