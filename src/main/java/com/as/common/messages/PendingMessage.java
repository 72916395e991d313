package com.as.common.messages;

/** A barcode set (name, config, item rows) and the requests on it (delete set or row). */
@lombok.Getter
@lombok.Setter
public class PendingMessage extends com.as.common.Message {

    private static final long serialVersionUID = 1L;

    private long id;
    private long barcodeSetId;
    private long itemId;
    private String barcodeId;
    private long barcodeConfigId;
    private boolean deletionRequest;
    private String msg_key;
    private String setName;
    private String description;
    private java.util.Vector<ItemLine> items = new java.util.Vector<>();
}
