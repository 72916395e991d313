package com.as.common.messages;

/** One item row of a barcode set. */
@lombok.Getter
@lombok.Setter
public class ItemLine implements java.io.Serializable {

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
}
