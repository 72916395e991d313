/*
 * Holds one document line as a wide set of fields, with a Lombok getter and setter for each field.
 * The hand-written methods alias some fields: description reads and writes itemName, and the
 * BigDecimal overloads of setSubText, setRemarkText and setNote write charge, packs and igstAmount
 * rather than the text fields of those names. The class is serializable, so every value placed in
 * its fields, including the extra map and displayAmount, must itself be serializable for the line
 * to serialize.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/**
 * A line of a printed or shown document (sale lines, charges), as the comparators order them.
 */
@Getter
@Setter
public class LineItem implements Serializable {

    /**
     * Changing this value stops lines serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String label;
    private BigDecimal amount;
    /**
     * The int ordering fields here and below default to 0, so a line that never sets them holds 0
     * in each.
     */
    private int priority;
    private String groupKey;
    private String sortKey;
    private long serial;
    private int sectionOrder;
    private int groupOrder;
    private int itemOrder;
    private int rank;
    private String accountCode;
    private long accountId;
    private long accountRefId;
    private BigDecimal altQuantity;
    private BigDecimal amountBeforeTax;
    /**
     * Unlike extra, the vectors start null and must be null-checked before iterating.
     */
    private Vector<com.as.common.messages.AttributeValue> attributes;
    private BigDecimal balanceAmount;
    private BigDecimal baseValue;
    private long batchId;
    private long batchNo;
    private long categoryId;
    private String categoryText;
    private BigDecimal cgstAmount;
    private BigDecimal charge;
    private BigDecimal chargeValue;
    /**
     * A raw Vector, so its elements come back as Object and need a cast.
     */
    private Vector children;
    private Date date;
    private String detailText;
    private BigDecimal discount;
    private BigDecimal discountAmount;
    private String discountLabel;
    private String displayName;
    private BigDecimal displayUnits;
    private long documentId;
    private BigDecimal expenseAmount;
    private long flag;
    private BigDecimal grossAmount;
    private long groupId;
    private String groupName;
    private String hsnCode;
    private BigDecimal igstAmount;
    private String itemCode;
    private long itemId;
    private String itemKey;
    private String itemName;
    private long ledgerId;
    private String lineNo;
    private String lineReference;
    private BigDecimal lineTotal;
    private long locationId;
    private long masterRef;
    private String measureUnit;
    private BigDecimal netAmount;
    private String note;
    private long oldRateId;
    private long order;
    private long originalItemId;
    private BigDecimal otherCharges;
    private Date periodEnd;
    private Date periodStart;
    private Vector properties;
    private BigDecimal quantity;
    private BigDecimal rate;
    private long rateId;
    private String rateName;
    private String reference;
    private String referenceDate;
    private long referrerId;
    private String remarks;
    private String replaceText;
    private long secondaryAccountId;
    private String serialDetails;
    private long serialNo;
    private String serialNumber;
    private BigDecimal sgstAmount;
    private long sortOrder;
    private String status;
    private String stewardName;
    private long storeId;
    private long subAccountId;
    private long subCategoryId;
    private String subCode;
    /**
     * A nested line of the same class; serializing this line also serializes the whole chain of
     * sub lines.
     */
    private LineItem subItem;
    private String tag;
    private BigDecimal tax;
    private BigDecimal taxAmount;
    private long taxId;
    private String taxLabel;
    private String taxRateText;
    private long taxSlabId;
    private BigDecimal taxableValue;
    private long unitId;
    private BigDecimal unitPrice;
    private BigDecimal unitQty;
    private BigDecimal units;
    /**
     * Defaults to false; markHighlight sets it, and Lombok names its getter isMarked.
     */
    private boolean marked;
    private BigDecimal adjustmentAmount;
    private String brandName;
    private String category;
    private BigDecimal discountPercent;
    /**
     * Typed as Object, so whatever is stored here must be serializable for the line to serialize.
     */
    private Object displayAmount;
    private BigDecimal displayQuantity;
    private String oldName;
    private String printDescription;
    private String rateDescription;
    private String remarkText;
    private String specNote;
    private String styleLabel;
    private String subText;
    private BigDecimal total;
    private String typeLabel;
    private String unit;
    private String unitName;
    private String unitSymbol;

    /** The printed item name (the same field as itemName). */
    public String getDescription() {
        // There is no description field, so getDescription and getItemName always return the same
        // value.
        return itemName;
    }

    public void setDescription(String description) {
        // Overwrites itemName: after setItemName("A") and then setDescription("B"), getItemName()
        // returns "B".
        itemName = description;
    }

    public void setSubText(String subText) {
        // Lombok generates no setter when a one-argument method of the same name already exists,
        // so the String form is written by hand beside the BigDecimal overload.
        this.subText = subText;
    }

    public void setRemarkText(String remarkText) {
        // This is written by hand for the same reason as the String setSubText.
        this.remarkText = remarkText;
    }

    public void setNote(String note) {
        // This is written by hand for the same reason as the String setSubText.
        this.note = note;
    }

    /** The unit quantity, as the builders set it beside the sub text: the same field as charge. */
    public void setSubText(BigDecimal units) {
        // Writes charge, not subText: setSubText(new BigDecimal("2")) leaves getSubText()
        // unchanged and makes getCharge() return 2. A bare null argument is ambiguous between the
        // two overloads and needs a cast.
        charge = units;
    }

    /** The whole packs, as the builders set them beside the remark text. */
    public void setRemarkText(BigDecimal wholePacks) {
        // Writes the packs field declared further down, and leaves remarkText unchanged.
        packs = wholePacks;
    }

    /** The IGST amount, as the builders set it beside the note. */
    public void setNote(BigDecimal igst) {
        // Writes igstAmount and leaves note untouched, so getNote() does not see the value passed
        // here.
        igstAmount = igst;
    }

    public void markHighlight() {
        // Nothing here resets the flag; only setMarked(false) clears it.
        marked = true;
    }
    private long brandId;
    private BigDecimal displayRate;
    private String itemDescription;
    private BigDecimal percent;
    private String printUnit;
    private String address;
    private String comment;
    private BigDecimal packs;
    private BigDecimal mrp;
    private BigDecimal actualValue;
    private BigDecimal assessableValue;
    private BigDecimal exciseAmount;
    private String discType;
    private BigDecimal tax1Rate;
    private long typeId;
    private long styleId;
    private BigDecimal tax1;
    private BigDecimal tax2;
    private String tax1Code;
    private String tax2Code;
    private long adjustment;
    private long referenceId;
    private String referenceCode;
    private String referenceNote;
    private String orderNo;
    /**
     * This flag and the two print flags below default to false until they are set.
     */
    private boolean duplicateRequest;
    private BigDecimal tax2Rate;
    private String taxType;
    private BigDecimal groupRate;
    private String model;
    private String discTaxType;
    private BigDecimal stock;
    private String quotes;
    private String bundleNumber;
    /**
     * Starts as an empty map rather than null, so entries can be added at once; each value must be
     * serializable for the line to serialize.
     */
    private java.util.HashMap<String, Object> extra = new java.util.HashMap<>();
    private Date expiryDate;
    private BigDecimal availableQty;
    private BigDecimal netWeight;
    private BigDecimal grossWeight;
    private BigDecimal batchStock;
    private BigDecimal cessAmount;
    private BigDecimal cessValue;
    private BigDecimal cessBase;
    private long cessLedgerId;
    private long challanId;
    private long collectionBoyId;
    private String collectionCode;
    private BigDecimal freight;
    private long orderId;
    private int rowType;
    private String entryMode;
    private String panelType;
    private long taxLedgerId;
    private long tax2LedgerId;
    private long taxRateId;
    private long gstRateId;
    private long allocatedItemId;
    private long shelfId;
    private boolean printRequest;
    private boolean directPrintRequest;
}
