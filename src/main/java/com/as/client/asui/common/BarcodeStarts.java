package com.as.client.asui.common;

import com.as.common.DocLine;
import com.as.common.messages.ItemLine;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PendingMessage;

import java.awt.event.ActionEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

/** Menu starts (layer.xml, attribute "job") of barcode labels, custom-layout labels, stickers, the envelope and the pasted-barcode import, for the rows of the session's barcode sets. */
public final class BarcodeStarts {

    private BarcodeStarts() {
    }

    public static Action openAction(Map<String, ?> attributes) {
        final String job = (String) attributes.get("job");
        return new AbstractAction((String) attributes.get("displayName")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                switch (job) {
                    case "labels":
                        new BarcodePrinter().printBarcodes(setLines(), 1);
                        break;
                    case "custom":
                        BarcodeReportPrinter.getInstance().printCustomBarcode(setLines(), DialogUtils.showInput(ClientSession.getInstance().getFrame(), "Barcode layout", "Custom Barcode"));
                        break;
                    case "stickers":
                        new BarcodePrinter().printStickers(setLines(), 1);
                        break;
                    case "import":
                        new com.as.client.asui.actions.ImportBarcodeDialog("");
                        break;
                    default:
                        new StickerPrinter().printCompanyDetail(false);
                }
            }
        };
    }

    /** One document line per row of the barcode sets: the item, its quantity, barcode and MRP. */
    static Vector<DocLine> setLines() {
        Vector<DocLine> lines = new Vector<>();
        for (PendingMessage set : ClientSession.getInstance().getRecordList()) {
            for (ItemLine row : set.getItems()) {
                ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(row.getItemId());
                DocLine line = new DocLine();
                line.setItemId(row.getItemId());
                line.setQuantity(row.getQuantity());
                line.setBarcodeNo(row.getBarcode());
                line.setRate(item == null ? null : item.getMrp());
                line.setMrp(line.getRate());
                line.setDate(new java.sql.Date(ClientSession.getInstance().getCurrentDate().getTime()));
                lines.add(line);
            }
        }
        return lines;
    }
}
