package stub;

import com.as.common.AccountRow;
import com.as.common.LineItem;
import com.as.common.Message;
import com.as.common.messages.Bill2;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.SbdpMessage;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in answers for the sales window: the sale list (sales.json, sale n being its n-th line, then
 * the sales (Bill2) clients sent), a sale's lines to print or to take goods back from, and the
 * pending order lines (orders.json).
 */
final class SalesAnswers {

    private SalesAnswers() {
    }

    /** The answer to a sales-window message (already kept in the store); null for other messages. */
    static Message answer(Map<String, List<Message>> store, File dataDir, Message message) throws IOException {
        JsonNode sales = new ObjectMapper().readTree(new File(dataDir, "sales.json"));
        if (message instanceof ReportRequest && "SALE_LIST".equals(((ReportRequest) message).getReportType())) {
            Vector rows = new Vector();
            for (int i = 0; i < sales.size(); i++) {
                rows.add(row(i + 1, String.valueOf(i + 1), sales.get(i).get("accountId").asLong(), sales.get(i).get("amount").decimalValue(), java.sql.Date.valueOf(sales.get(i).get("date").asText())));
            }
            for (Message sent : store.getOrDefault("Bill2", List.of())) {
                Bill2 bill = (Bill2) sent;
                rows.add(row(rows.size() + 1, bill.getInvoiceNo(), bill.getLedgerId(), bill.getTotal(), bill.getDate()));
            }
            ((ReportRequest) message).setItems(rows);
            return message;
        }
        if (message instanceof SbdpMessage) {
            Vector lines = new Vector();
            for (Object id : ((SbdpMessage) message).getIds()) {
                int n = ((Number) id).intValue();
                if (n >= 1 && n <= sales.size()) {
                    lines.add(line(n, sales.get(n - 1)));
                }
            }
            ((SbdpMessage) message).setItems(lines);
            return message;
        }
        if (message instanceof ReportRequest && "DI".equals(((ReportRequest) message).getRequestType())) {
            ReportRequest request = (ReportRequest) message;
            int n = (int) request.getVoucherId();
            if (n >= 1 && n <= sales.size()) {
                Bill2 bill = new Bill2();
                bill.setLedgerId(sales.get(n - 1).get("accountId").asLong());
                bill.setInvoiceNo(String.valueOf(n));
                bill.setItems(new Vector(List.of(line(n, sales.get(n - 1)))));
                request.setItems(new Vector(List.of(bill)));
            }
            return request;
        }
        if (message instanceof ReportRequest && "EXE_BACK_ORDERS".equals(((ReportRequest) message).getReportType())) {
            Vector lines = new Vector();
            for (JsonNode order : new ObjectMapper().readTree(new File(dataDir, "orders.json"))) {
                LineItem item = new LineItem();
                item.setOrderNo(order.get("orderNo").asText());
                item.setDate(java.sql.Date.valueOf(order.get("date").asText()));
                item.setAccountId(order.get("accountId").asLong());
                item.setItemId(order.get("itemId").asLong());
                item.setTypeId(order.get("typeId").asLong());
                item.setStyleId(order.get("styleId").asLong());
                item.setQuantity(order.get("quantity").decimalValue());
                lines.add(item);
            }
            ((ReportRequest) message).setItems(lines);
            return message;
        }
        return null;
    }

    private static AccountRow row(long id, String invoiceNo, long accountId, BigDecimal amount, java.util.Date date) {
        AccountRow row = new AccountRow();
        row.setId(id);
        row.setInvoiceNo(invoiceNo);
        row.setTypeId(1);
        row.setAccountId(accountId);
        row.setAmount(amount);
        row.setBillDate(date);
        return row;
    }

    /** The line of sale n: its party, date, item, quantity, rate and amount; the invoice number in orderNo. */
    private static LineItem line(int n, JsonNode sale) {
        LineItem item = new LineItem();
        item.setOrderNo(String.valueOf(n));
        item.setAccountId(sale.get("accountId").asLong());
        item.setDate(java.sql.Date.valueOf(sale.get("date").asText()));
        item.setItemId(sale.get("itemId").asLong());
        item.setQuantity(sale.get("quantity").decimalValue());
        item.setUnitQty(item.getQuantity());
        item.setAmount(sale.get("amount").decimalValue());
        item.setRate(item.getAmount().divide(item.getQuantity(), 2, RoundingMode.HALF_UP));
        return item;
    }
}
