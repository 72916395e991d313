package com.as.common;

/** A production order of one item, type and style, printed as one label per unit. */
@lombok.Getter
@lombok.Setter
public class ProductionOrder implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private long typeId;
    private long styleId;
    private long documentNo;
    private String orderNo;
    private String remarks;
    private java.sql.Date date;
    private java.math.BigDecimal quantity;
}
