package com.as.client.asui.common;

import com.as.common.messages.ItemMaster;
import com.as.common.utils.ParsedBarcode;

import java.math.BigDecimal;

/** Plain stand-in for the program's barcode scheme, which this code does not describe: reads "code#quantity" (or "-", " "): kind 1 for an item code of the session (at its MRP), else kind 2, for the server to resolve. */
public final class BarcodeParser {

    private static final BarcodeParser INSTANCE = new BarcodeParser();

    public static BarcodeParser getInstance() {
        return INSTANCE;
    }

    public ParsedBarcode parse(String text, boolean withQuantity) {
        String[] parts = text.trim().split("[#\\- ]+");
        if (parts[0].isEmpty()) {
            return null;
        }
        ParsedBarcode parsed = new ParsedBarcode();
        parsed.setBarcodeData(text.trim());
        parsed.getHeader().setItemCode(parts[0]);
        parsed.setQuantity(withQuantity && parts.length > 1 ? DateFormatter.parseAmount(parts[1]) : BigDecimal.ONE);
        ItemMaster item = ClientSession.getInstance().getVoucherItemsByCode().get(parts[0]);
        parsed.getHeader().setKind(item == null ? 2 : 1);
        if (item != null) {
            parsed.setItemId(item.getId());
            parsed.setRate(item.getMrp());
        }
        return parsed;
    }
}
