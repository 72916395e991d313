package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/** A line of a stock transfer: the item, type and style by name and id, quantity, rate and transfer defaults. */
@Getter
@Setter
public class TransferItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long packCount;
    private String itemName;
    private long itemId;
    private long categoryId;
    private BigDecimal conRate;
    private long accountId;
    private long batchId;
    private BigDecimal discount;
    private long taxId;
    private String stockMode;
    private String styleName;
    private long styleId;
    private String typeName;
    private long typeId;
    private String styleLabel;
    private String typeLabel;
    private BigDecimal qty;
    private BigDecimal rate;
    private String remarks;
    private String status;
}
