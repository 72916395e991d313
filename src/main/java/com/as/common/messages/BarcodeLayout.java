package com.as.common.messages;

/** A custom barcode layout: page size and the fields placed on it. */
@lombok.Getter
@lombok.Setter
public class BarcodeLayout implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private java.math.BigDecimal pageWidth;
    private java.math.BigDecimal pageHeight;
    private java.util.ArrayList<BarcodeLayoutField> fields = new java.util.ArrayList<>();
}
