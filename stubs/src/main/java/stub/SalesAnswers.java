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
 * the sales (Bill2) clients sent), the sales to print (the sale list's print, a bill asked by number)
 * or to take goods back from, and the pending order lines (orders.json).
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
                rows.add(row(i + 1, String.valueOf(i + 1), sales.get(i).get("voucherType").asLong(), sales.get(i).get("accountId").asLong(), sales.get(i).get("amount").decimalValue(), java.sql.Date.valueOf(sales.get(i).get("date").asText())));
            }
            for (Message sent : store.getOrDefault("Bill2", List.of())) {
                Bill2 bill = (Bill2) sent;
                rows.add(row(rows.size() + 1, bill.getInvoiceNo(), bill.getTypeId(), bill.getLedgerId(), bill.getTotal(), bill.getDate()));
            }
            ((ReportRequest) message).setItems(rows);
            return message;
        }
        if (message instanceof SbdpMessage) {
            Vector bills = new Vector();
            for (Object id : ((SbdpMessage) message).getIds()) {
                Bill2 bill = bill(sales, ((Number) id).intValue(), dataDir);
                if (bill != null) {
                    bills.add(bill);
                }
            }
            ((SbdpMessage) message).setItems(bills);
            return message;
        }
        if (message instanceof ReportRequest && "SALE_BILL".equals(((ReportRequest) message).getReportType())) {
            Bill2 bill = bill(sales, (int) ((ReportRequest) message).getVoucherId(), dataDir);
            ((ReportRequest) message).setItems(bill == null ? new Vector() : new Vector(List.of(bill)));
            return message;
        }
        if (message instanceof ReportRequest && "DI".equals(((ReportRequest) message).getRequestType())) {
            ReportRequest request = (ReportRequest) message;
            int n = (int) request.getVoucherId();
            if (n >= 1 && n <= sales.size()) {
                request.setItems(new Vector(List.of(sale(n, sales.get(n - 1), line(n, sales.get(n - 1))))));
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

    private static AccountRow row(long id, String invoiceNo, long typeId, long accountId, BigDecimal amount, java.util.Date date) {
        AccountRow row = new AccountRow();
        row.setId(id);
        row.setInvoiceNo(invoiceNo);
        row.setTypeId(typeId);
        row.setAccountId(accountId);
        row.setAmount(amount);
        row.setBillDate(date);
        return row;
    }

    /** Sale n (from 1) as a bill: its party, number (also as invoice number), date and advance, with its line as the bill printer reads it; null outside sales.json. */
    private static Bill2 bill(JsonNode sales, int n, File dataDir) throws IOException {
        if (n < 1 || n > sales.size()) {
            return null;
        }
        JsonNode sale = sales.get(n - 1);
        LineItem line = new LineItem();
        line.setItemId(sale.get("itemId").asLong());
        line.setOriginalItemId(line.getItemId());
        for (JsonNode item : new ObjectMapper().readTree(new File(dataDir, "login.json")).get("items")) {
            if (item.get("id").asLong() == line.getItemId()) {
                line.setUnitId(item.path("unitId").asLong());
                line.setItemName(item.path("name").asText());
            }
        }
        // the printer reads the count as unit quantity (also as units in summary rows and as charge,
        // a printed row's quantity), the rate as net amount and the taxable value as quantity
        line.setUnitQty(sale.get("quantity").decimalValue());
        line.setUnits(line.getUnitQty());
        line.setCharge(line.getUnitQty());
        line.setAmount(sale.get("amount").decimalValue());
        line.setQuantity(line.getAmount());
        line.setNetAmount(line.getAmount().divide(line.getUnitQty(), 2, RoundingMode.HALF_UP));
        line.setRate(line.getNetAmount());
        return sale(n, sale, line);
    }

    private static Bill2 sale(int n, JsonNode sale, LineItem line) {
        Bill2 bill = new Bill2();
        bill.setLedgerId(sale.get("accountId").asLong());
        bill.setInvoiceNo(String.valueOf(n));
        bill.setNumber(n);
        bill.setDate(java.sql.Date.valueOf(sale.get("date").asText()));
        bill.setAdvance(sale.path("advance").decimalValue());
        bill.setItems(new Vector(List.of(line)));
        return bill;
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
