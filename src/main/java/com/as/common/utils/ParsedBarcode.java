package com.as.common.utils;

import lombok.Getter;
import lombok.Setter;

/** A scanned barcode: its kind and code (header), the item, quantity and rate it carries, or the lines of a barcode set (details). */
@Getter
@Setter
public class ParsedBarcode implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Header header = new Header();
    private Details details = new Details();
    private String priceType;
    private java.math.BigDecimal quantity;
    private String barcodeData;
    private long itemId;
    private long styleId;
    private long typeId;
    private java.math.BigDecimal rate;

    @Getter
    @Setter
    public static class Header implements java.io.Serializable {
        private int kind;
        private String itemCode;
    }

    @Getter
    @Setter
    public static class Details implements java.io.Serializable {
        private java.util.Vector lines = new java.util.Vector();
    }
}
