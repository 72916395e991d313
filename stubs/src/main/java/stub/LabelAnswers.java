package stub;

import com.as.common.DocLine;
import com.as.common.EntryLine;
import com.as.common.Message;
import com.as.common.ProductionOrder;
import com.as.common.messages.ReportRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in answers (not part of the program) for the label and sticker prints: document n (the
 * request's voucherId) is the n-th of its data file. "PURCHASE_LINES": the purchase's lines
 * (purchases.json); "PURCHASE_ENTRIES": its received-goods entry (supplier, cases, totals of its
 * lines); "PRODUCTION_ORDER": the production order (production.json), its line in data. Item names
 * and MRPs, and the supplier's name, come from login.json.
 */
final class LabelAnswers {

    private LabelAnswers() {
    }

    /** The answer to a label request; null for other messages. */
    static Message answer(File dataDir, Message message) throws IOException {
        String type = message instanceof ReportRequest ? ((ReportRequest) message).getReportType() : null;
        if (!List.of("PURCHASE_LINES", "PURCHASE_ENTRIES", "PRODUCTION_ORDER").contains(String.valueOf(type))) {
            return null;
        }
        ReportRequest request = (ReportRequest) message;
        ObjectMapper json = new ObjectMapper();
        JsonNode login = json.readTree(new File(dataDir, "login.json"));
        Map<Long, JsonNode> masters = new HashMap<>();
        login.get("items").forEach(i -> masters.put(i.get("id").asLong(), i));
        login.get("accounts").forEach(a -> masters.put(a.get("id").asLong(), a));
        JsonNode docs = json.readTree(new File(dataDir, type.equals("PRODUCTION_ORDER") ? "production.json" : "purchases.json"));
        int n = (int) request.getVoucherId();
        Vector items = new Vector();
        Vector data = new Vector();
        if (n >= 1 && n <= docs.size()) {
            JsonNode doc = docs.get(n - 1);
            if (type.equals("PRODUCTION_ORDER")) {
                items.add(order(doc));
                data.add(line(doc, doc, masters));
            } else if (type.equals("PURCHASE_LINES")) {
                doc.get("lines").forEach(l -> items.add(line(doc, l, masters)));
            } else {
                items.add(entry(n, doc, masters));
            }
        }
        request.setItems(items);
        request.setData(data);
        return request;
    }

    private static ProductionOrder order(JsonNode doc) {
        ProductionOrder order = new ProductionOrder();
        order.setItemId(doc.get("itemId").asLong());
        order.setTypeId(doc.path("typeId").asLong());
        order.setStyleId(doc.path("styleId").asLong());
        order.setDocumentNo(doc.get("documentNo").asLong());
        order.setOrderNo(doc.get("orderNo").asText());
        order.setRemarks(doc.path("remarks").asText(null));
        order.setDate(java.sql.Date.valueOf(doc.get("date").asText()));
        order.setQuantity(doc.get("quantity").decimalValue());
        return order;
    }

    /** A line of the document (or the production order itself): item, its name and MRP, quantity, rate and the line's notes; the document's party, number and date. */
    private static DocLine line(JsonNode doc, JsonNode l, Map<Long, JsonNode> masters) {
        DocLine line = new DocLine();
        line.setItemId(l.get("itemId").asLong());
        line.setTypeId(l.path("typeId").asLong());
        line.setStyleId(l.path("styleId").asLong());
        line.setItemName(masters.get(line.getItemId()).get("name").asText());
        line.setMrp(masters.get(line.getItemId()).get("mrp").decimalValue());
        line.setQuantity(l.get("quantity").decimalValue());
        line.setPurchaseQty(line.getQuantity());
        line.setRate(l.has("rate") ? l.get("rate").decimalValue() : null);
        line.setBarcodeNo(l.path("barcode").asText(null));
        line.setLotNo(l.path("lotNo").asText(null));
        line.setRemarks(l.path("remarks").asText(null));
        line.setWorker(l.path("worker").asText(null));
        line.setArticleNo(l.path("articleNo").asText(null));
        line.setNotes(l.path("notes").asText(null));
        line.setSupplierId(doc.path("supplierId").asLong());
        line.setInvoiceNo(doc.path("invoiceNo").asText(doc.path("orderNo").asText()));
        line.setDate(java.sql.Date.valueOf(doc.get("date").asText()));
        return line;
    }

    /** The received-goods entry of purchase n: its supplier, bill, cases (one label each), total quantity and amount. */
    private static EntryLine entry(int n, JsonNode doc, Map<Long, JsonNode> masters) {
        EntryLine entry = new EntryLine();
        entry.setEntryNo(n);
        entry.setBarcodeNo(String.valueOf(n));
        entry.setAccountId(doc.get("supplierId").asLong());
        entry.setFlagMessage(masters.get(entry.getAccountId()).get("name").asText());
        entry.setInvoiceNo(doc.get("invoiceNo").asText());
        entry.setDate(java.sql.Date.valueOf(doc.get("date").asText()));
        entry.setCases(doc.path("cases").asText(null));
        entry.setLabelCount(new BigDecimal(doc.path("cases").asText("1")));
        BigDecimal quantity = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonNode l : doc.get("lines")) {
            quantity = quantity.add(l.get("quantity").decimalValue());
            amount = amount.add(l.get("quantity").decimalValue().multiply(l.get("rate").decimalValue()));
        }
        entry.setQuantity(quantity);
        entry.setAmount(amount);
        return entry;
    }
}
