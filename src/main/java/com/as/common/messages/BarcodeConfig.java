package com.as.common.messages;

/** A barcode label configuration: the report format and layout, what the label prints, and how many labels. */
@lombok.Getter
@lombok.Setter
public class BarcodeConfig implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private long settingId;
    private long reportId;
    private String name;
    /** The code that rows of this barcode type carry. */
    private String code;
    private String oldName;
    private int formatId;
    private int multiLayout;
    private int rateMode;
    private int rateBasis;
    private int quantitySource;
    private double markupPercent;
    private java.math.BigDecimal batchQty = java.math.BigDecimal.ZERO;
    private java.math.BigDecimal rate;
    private Long copies;
    private boolean showItemCode;
    private boolean printItem;
    private boolean printItemDesc;
    private boolean printItemType;
    private boolean printItemStyle;
    private boolean printType;
    private boolean printStyle;
    private boolean printMeasureUnit;
    private boolean printRemarks;
    private boolean printInvoiceNo;
    private boolean printDate;
    private boolean printSimpleDate;
    private boolean printMrp;
    private boolean printValue;
    private boolean printBatchQty;
    private boolean printConfigName;
    private boolean printCareText;
    private boolean printSupplier;
    private boolean printBorder;
    private boolean printBarcode;
    private boolean printCompany;
    private java.util.HashMap<String, Object> extra = new java.util.HashMap<>();

    /** The configuration's name as a one-entry choice list. */
    public java.util.List<String> toDisplayText() {
        return java.util.Collections.singletonList(name);
    }
}
