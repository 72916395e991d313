/*
 * Parses each pasted value as text through the shared BarcodeParser and keeps only results with
 * header kind 1 as sale lines. All the lines then go in one batch to the sales window, which is
 * opened and made active first.
 */
package com.as.client.asui;

import com.as.client.asui.common.BarcodeParser;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.SalesTopComponent;
import com.as.common.LineItem;
import com.as.common.utils.ParsedBarcode;

import java.util.Vector;

/** Takes pasted barcodes into the sale of the sales window: one line per barcode of an item the session knows (BarcodeParser), at its MRP. */
public class BarcodeImporter {

    public void importBarcodes(Vector barcodes) {
        Vector<LineItem> lines = new Vector<>();
        for (Object text : barcodes) {
            ParsedBarcode parsed = BarcodeParser.getInstance().parse(String.valueOf(text), true);
            // A null parse or any other header kind is skipped silently, so the sale can get fewer
            // lines than barcodes, or none.
            if (parsed != null && parsed.getHeader().getKind() == 1) {
                LineItem line = new LineItem();
                line.setItemId(parsed.getItemId());
                line.setQuantity(parsed.getQuantity());
                line.setRate(parsed.getRate());
                line.setMrp(parsed.getRate());
                // Quantity and rate each pass through DateFormatter.nonNull first; for example, 2
                // × 49.50 gives 99.00.
                line.setAmount(DateFormatter.nonNull(parsed.getQuantity()).multiply(DateFormatter.nonNull(parsed.getRate())));
                lines.add(line);
            }
        }
        SalesTopComponent sales = SalesTopComponent.findInstance();
        sales.open();
        sales.requestActive();
        sales.setInfo(lines, this, "ImportBarcodes");
    }
}
