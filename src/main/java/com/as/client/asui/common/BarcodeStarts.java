package com.as.client.asui.common;

import com.as.common.DocLine;
import com.as.common.LineItem;
import com.as.common.Message;
import com.as.common.ProductionOrder;
import com.as.common.messages.Bill2;
import com.as.common.messages.ItemLine;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PendingMessage;
import com.as.common.messages.ReportRequest;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * Menu starts (layer.xml, attribute "job") of barcode labels, custom-layout labels, stickers, the envelope and the
 * pasted-barcode import, for the rows of the session's barcode sets; of the export of a barcode layout; and of the
 * labels and stickers of a document the user names by number: a production order, a purchase (its lines or its
 * received-goods entry) or a sale. The server's answer (the request's report name is the job) goes to {@link #dispatch}.
 */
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
                    case "production":
                        request("PRODUCTION_ORDER", "Production Barcodes");
                        break;
                    case "purchase":
                        request("PURCHASE_LINES", "Purchase Barcodes");
                        break;
                    case "entries":
                        request("PURCHASE_ENTRIES", "Purchase Entry Stickers");
                        break;
                    case "export":
                        exportLayout();
                        break;
                    case "documentStickers":
                        Object kind = JOptionPane.showInputDialog(ClientSession.getInstance().getFrame(), "Stickers", (String) getValue(NAME),
                                JOptionPane.QUESTION_MESSAGE, null, STICKER_KINDS.keySet().toArray(), null);
                        if (kind != null) {
                            request(STICKER_KINDS.get(kind), (String) kind);
                        }
                        break;
                    default:
                        new StickerPrinter().printCompanyDetail(false);
                }
            }
        };
    }

    /** The sticker kinds of StickerPrinter and the document each is printed from. */
    static final Map<String, String> STICKER_KINDS = new java.util.LinkedHashMap<>();

    static {
        STICKER_KINDS.put("Purchase Stickers", "PURCHASE_ENTRIES");
        STICKER_KINDS.put("Sale Stickers", "DI");
        STICKER_KINDS.put("Purchase Item Detail Stickers", "PURCHASE_LINES");
        STICKER_KINDS.put("Purchase Item Detail Stickers 77x100", "PURCHASE_LINES");
        STICKER_KINDS.put("Production Stickers 40x60", "PRODUCTION_ORDER");
        STICKER_KINDS.put("Production Stickers A4", "PRODUCTION_ORDER");
        STICKER_KINDS.put("Production Stickers 77x100", "PRODUCTION_ORDER");
    }

    /** Asks for the document's number and the server for the document (a sale: its lines, request "DI"); the job rides as the report name. */
    private static void request(String type, String job) {
        String no = DialogUtils.showInput(ClientSession.getInstance().getFrame(), job + ": document no", "").trim();
        if (no.matches("\\d+")) {
            ReportRequest request = new ReportRequest();
            if (type.equals("DI")) {
                request.setRequestType(type);
                request.setVoucherType("S");
            } else {
                request.setReportType(type);
            }
            request.setReportName(job);
            request.setVoucherId(Long.parseLong(no));
            ClientSession.getInstance().queueRequest(request);
        }
    }

    /** Exports the barcode layout the user picks among the session's layouts, under its name. */
    private static void exportLayout() {
        Object[] names = ClientCache.getInstance().getBarcodeLayouts().values().stream().map(com.as.common.messages.BarcodeLayout::getName).toArray();
        Object name = JOptionPane.showInputDialog(ClientSession.getInstance().getFrame(), "Barcode layout", "Export Barcode Layout", JOptionPane.QUESTION_MESSAGE, null, names, null);
        if (name != null) {
            BarcodeReportPrinter.getInstance().setBarcodeSetting(ClientCache.getInstance().getBarcodeLayouts().get(name));
            BarcodeReportPrinter.getInstance().exportBarcodePdf(new HashMap(), (String) name);
        }
    }

    /** Prints the answered document for the job named by the answer's report name. */
    static void dispatch(Message message) {
        String job = message instanceof ReportRequest ? ((ReportRequest) message).getReportName() : null;
        if (!STICKER_KINDS.containsKey(job) && !java.util.List.of("Production Barcodes", "Purchase Barcodes", "Purchase Entry Stickers").contains(String.valueOf(job))) {
            return;
        }
        ReportRequest answer = (ReportRequest) message;
        Vector items = answer.getItems();
        if (items == null || items.isEmpty()) {
            DialogUtils.showInfo(ClientSession.getInstance().getFrame(), "No document " + answer.getVoucherId() + " for " + job);
            return;
        }
        StickerPrinter stickers = new StickerPrinter();
        switch (job) {
            case "Production Barcodes":
                new BarcodePrinter().printProductionBarcodes((ProductionOrder) items.get(0));
                break;
            case "Purchase Barcodes":
                new BarcodePrinter().printPurchaseDetails(items);
                break;
            case "Purchase Entry Stickers":
                answer.setPrintDate(true);
                answer.setPrintAccount(true);
                answer.setPrintInvoiceNo(true);
                answer.setPrintRequest(true);
                answer.setDeletionRequest(true);
                answer.setModifyRequest(true);
                answer.setPrintValue(true);
                answer.setStickerFormat(1);
                new BarcodePrinter().printEntries(answer);
                break;
            case "Purchase Stickers":
                stickers.setItems(items);
                stickers.printPurchaseStickers();
                break;
            case "Sale Stickers":
                stickers.setItems(saleLines((Bill2) items.get(0)));
                stickers.printSaleStickers();
                break;
            case "Purchase Item Detail Stickers":
                stickers.setItemsAndCopies(items, 1);
                stickers.printPurchaseItemDetailStickers();
                break;
            case "Purchase Item Detail Stickers 77x100":
                stickers.setItemsAndCopies(items, 1);
                stickers.printPurchaseItem77Stickers(true);
                break;
            default:
                // one sticker per unit of the order, every field shown; the kinds in the order of the code's layouts 0, 1, 2
                stickers.setItemsAndCopies(answer.getData(), ((ProductionOrder) items.get(0)).getQuantity().intValue());
                HashMap<String, Boolean> options = new HashMap<>();
                for (String key : new String[]{"item", "item_desc", "remarks", "qty", "Mrp", "book", "type", "style", "UID"}) {
                    options.put(key, true);
                }
                stickers.setPrintOptions(options);
                stickers.printProductionStickers(java.util.List.of("Production Stickers 40x60", "Production Stickers A4", "Production Stickers 77x100").indexOf(job));
        }
    }

    /** The sale's lines as sticker lines: the item's name and MRP, the quantity and the sale's date. */
    private static Vector<DocLine> saleLines(Bill2 sale) {
        Vector<DocLine> lines = new Vector<>();
        for (Object o : sale.getItems()) {
            LineItem item = (LineItem) o;
            ItemMaster master = ClientSession.getInstance().getVoucherItemsById().get(item.getItemId());
            DocLine line = new DocLine();
            line.setItemId(item.getItemId());
            line.setItemName(master == null ? null : master.getName());
            line.setMrp(master == null ? null : master.getMrp());
            line.setQuantity(item.getQuantity());
            line.setDate(item.getDate() == null ? null : new java.sql.Date(item.getDate().getTime()));
            line.setInvoiceNo(sale.getInvoiceNo());
            lines.add(line);
        }
        return lines;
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
                line.setPurchaseQty(row.getQuantity());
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
