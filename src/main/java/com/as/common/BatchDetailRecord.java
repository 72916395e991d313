package com.as.common;

import java.math.BigDecimal;

/** A batch of an item in a warehouse: the transaction that brought it, its balance and its size. */
@lombok.Getter
@lombok.Setter
public class BatchDetailRecord implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long tranId;
    private java.sql.Date fy_from_date;
    private String invoiceNo;
    private BigDecimal quantity;
    private ItemUnit unitValue;
    private String batch;
    private BigDecimal length;
    private BigDecimal breadth;
    private BigDecimal pcs;
}
