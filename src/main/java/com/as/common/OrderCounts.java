package com.as.common;

import java.io.Serializable;

/** The numbers of new (not yet executed) sale and purchase orders, for the dashboard. */
public class OrderCounts implements Serializable {

    private static final long serialVersionUID = 1L;

    public int saleOrders;
    public int purchaseOrders;
}
