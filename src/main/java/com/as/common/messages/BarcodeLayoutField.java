package com.as.common.messages;

/** A field placed on a custom barcode layout: position, size, font, alignment (L/C/R/J) and extras (ROTATION). */
@lombok.Getter
@lombok.Setter
public class BarcodeLayoutField implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String alignment;
    private java.math.BigDecimal x;
    private java.math.BigDecimal y;
    private java.math.BigDecimal width;
    private java.math.BigDecimal height;
    private java.math.BigDecimal fontSize;
    private boolean bold;
    private java.util.HashMap<String, Object> extra = new java.util.HashMap<>();
}
