package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A scanned barcode the server resolves (requestType "BARCODE"); returnFlag for goods returned. */
@Getter
@Setter
public class ScanRequest extends com.as.common.Message {

    private static final long serialVersionUID = 1L;

    private String requestType;
    private String priceType;
    private java.math.BigDecimal quantity;
    private String barcodeData;
    private String itemCode;
    private boolean returnFlag;
}
