package com.as.common.messages;

/** One item row of a barcode set; its category is its item type (a Category of the session's types). */
@lombok.Getter
@lombok.Setter
public class ItemLine implements java.io.Serializable, com.as.common.CategoryItem {

    private static final long serialVersionUID = 1L;

    private long id;
    private long itemId;
    private long ledgerId;
    private long typeId;
    private long styleId;
    private long barcodeSetId;
    private long barcodeConfigId;
    private int rows;
    private String label;
    private String barcode;
    private String setName;
    private String description;
    private java.math.BigDecimal quantity;

    @Override
    public long getCategoryKey() {
        return typeId;
    }
}
