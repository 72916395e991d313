package com.as.common.messages;

import java.math.BigDecimal;
import java.io.Serializable;
import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** An item of the company's item master. */
@Getter
@Setter
public class ItemMaster extends com.as.common.Message implements Serializable, Cloneable {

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
    private BigDecimal reorderLevel;
    private BigDecimal maxLevel;
    private BigDecimal minOrderQuantity;
    private BigDecimal mrp;
    /** The quantity in one pack of the item. */
    private BigDecimal packSize;
    /** The user and machine of the tracking line a reorder row came from. */
    private long userId;
    private long user_machine;
    /** A clinic request's quantity (as text), the requested and the then available quantity. */
    private String oldName;
    private BigDecimal requestedQuantity;
    private BigDecimal availableQuantity;
    /** The room the item is kept in. */
    private long locationCode;

    /** A copy sharing the field values. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
    private long barcodeConfigId;
    /** "A" automatic, else manual; status; the branches it is priced in, as the search list shows them. */
    private String modeCode;
    private String modeName;
    private String status;
    private String branchNames;
    private boolean originalClient;
    private boolean blocked;
    private String comment;
    private String imageId;
    private long brandId;
    private int category;
    private String detailText;
    private BigDecimal openingBalance;
    private BigDecimal price;
    private String printName;
    private String printUnit;
    private String subText;
    private BigDecimal unitFactor;
    private String transactionType;
    private long sisId;
    private java.util.Date creationDate;
    /** "A": stock is checked on sale. */
    private String inputType;
    private String issueType;
    private BigDecimal minRate;
    private BigDecimal openingRate;
    private int partsFlag;
    private BigDecimal stock;
    private boolean perishable;
}
