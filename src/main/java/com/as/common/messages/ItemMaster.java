package com.as.common.messages;

import java.math.BigDecimal;
import java.io.Serializable;
import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** An item of the company's item master. */
@Getter
@Setter
public class ItemMaster implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String shortName;
    private String description;
    private long groupId;
    private long unitId;
    private String unitName;
    private long categoryId;
    private long hsnId;
    private Vector variants;
    private long id;
    private String code;
    /** Whether the item's rates include tax. */
    private boolean taxInclusive;
    private long itemType;
    private String unit;
    private String itemName;
    private BigDecimal totalQuantity;
    private BigDecimal openingQuantity;
    private BigDecimal openingValue;
    private BigDecimal closingQuantity;
    private BigDecimal closingValue;
    private Vector<com.as.common.ItemTransaction> transactions;
    private java.util.Map<String, BigDecimal> attributeValues;
}
