package com.as.client.asui.common;

/** Device tokens for transaction labels: a plain stand-in built from the device id and the time. */
public final class TokenGenerator {

    private static final TokenGenerator INSTANCE = new TokenGenerator();

    public static TokenGenerator getInstance() {
        return INSTANCE;
    }

    /** A token of the device: its id and the current time, base 36. */
    public static String generate(long deviceId) {
        return (Long.toString(deviceId, 36) + "-" + Long.toString(System.currentTimeMillis(), 36)).toUpperCase();
    }
    /** The barcode configuration of this id among the session's configurations; null when there is none. */
    public com.as.common.messages.BarcodeConfig findConfig(long id, boolean reload) {
        for (com.as.common.messages.BarcodeConfig config : ClientSession.getInstance().getMessages()) {
            if (config.getId() == id) {
                return config;
            }
        }
        return null;
    }

    /** The barcode configuration (barcode type) of this name among the session's configurations; null when there is none. */
    public com.as.common.messages.BarcodeConfig findBarcodeType(String name) {
        for (com.as.common.messages.BarcodeConfig config : ClientSession.getInstance().getMessages()) {
            if (config.getName() != null && config.getName().equals(name)) {
                return config;
            }
        }
        return null;
    }

    /** The item's transaction of this type and style; null when the item has none. */
    public static com.as.common.ItemTransaction findTransaction(long itemId, long typeId, long styleId) {
        com.as.common.messages.ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(itemId);
        if (item == null || item.getTransactions() == null) {
            return null;
        }
        return item.getTransactions().stream().filter(t -> t.getTypeId() == typeId && t.getStyleId() == styleId).findFirst().orElse(null);
    }

    /** Stand-in: the item row's barcode as it is. */
    public String itemBarcode(com.as.common.messages.BarcodeConfig config, com.as.common.messages.ItemLine item) {
        return item.getBarcode();
    }

    /** Stand-in: the line's barcode number, else the item's code. */
    public String lineBarcode(com.as.common.messages.BarcodeConfig config, com.as.common.DocLine line) {
        com.as.common.messages.ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(line.getItemId());
        return line.getBarcodeNo() != null ? line.getBarcodeNo() : item == null ? null : item.getCode();
    }

    /** Stand-in: the line's barcode followed by its whole rate. */
    public String lineValueBarcode(com.as.common.messages.BarcodeConfig config, com.as.common.DocLine line) {
        return lineBarcode(config, line) + (line.getRate() == null ? "" : line.getRate().longValue());
    }

    /** Stand-in: one label per row for every format. */
    public int labelsPerRow(int formatId) {
        return 1;
    }

    /** Stand-in: no configuration numbers its labels by row. */
    public boolean usesRowNumbers(com.as.common.messages.BarcodeConfig config) {
        return false;
    }

    /** Stand-in: the rate as it is, not encoded. */
    public java.math.BigDecimal encodedRate(com.as.common.messages.BarcodeConfig config, long itemId, long typeId, long styleId, java.math.BigDecimal rate) {
        return rate;
    }

    /** Stand-in: the barcode number as it is, not encoded. */
    public String encodeToken(String barcodeNo) {
        return barcodeNo;
    }

    /** The barcode text of a bill reference (as encodeToken writes it). */
    public static String barcodeFor(long billRefId) {
        return INSTANCE.encodeToken(String.valueOf(billRefId));
    }

    /** The barcode configuration of this name among the session's configurations; null when there is none. */
    public com.as.common.messages.BarcodeConfig lookupBarcode(String name) {
        for (com.as.common.messages.BarcodeConfig config : ClientSession.getInstance().getMessages()) {
            if (config.getName() != null && config.getName().equals(name)) {
                return config;
            }
        }
        return null;
    }
}
