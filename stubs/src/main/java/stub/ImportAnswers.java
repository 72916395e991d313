package stub;

import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.Message;
import com.as.common.messages.Account;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LoginMessage;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/** Stand-in part (not the program): applies the Excel imports the stand-in kept (new groups, accounts, items, types, styles, HSN codes, addresses) to the masters of a login answer; answers the import substitutions, the GSTR-1 lines of the sales (sales.json) and the head office's stock transfer lines not yet received (transfers.json). */
final class ImportAnswers {

    private ImportAnswers() {
    }

    /** The substitutions of imported names (ADD_IMPORT_SUBS) for GET_IMPORT_SUBS; null for other messages. */
    static Message answer(Map<String, List<Message>> store, java.io.File dataDir, Message message) throws java.io.IOException {
        if (message instanceof com.as.common.messages.ReportRequest && "GSTR1".equals(((com.as.common.messages.ReportRequest) message).getReportType())) {
            return gstr1((com.as.common.messages.ReportRequest) message, dataDir);
        }
        if (message instanceof com.as.common.messages.ReportRequest && "STOCK_TRANSFER_INWARD".equals(((com.as.common.messages.ReportRequest) message).getReportType())) {
            Vector<com.as.common.TransferItem> pending = new Vector<>();
            for (com.as.common.TransferItem line : new com.fasterxml.jackson.databind.ObjectMapper().readValue(new java.io.File(dataDir, "transfers.json"), com.as.common.TransferItem[].class)) {
                if (store.getOrDefault("StockTransferRequest", List.of()).stream().flatMap(m -> ((com.as.common.messages.StockTransferRequest) m).getItems().stream())
                        .noneMatch(r -> line.getItemName().equals(((com.as.common.TransferItem) r).getItemName()) && line.getStyleName().equals(((com.as.common.TransferItem) r).getStyleName()))) {
                    pending.add(line);
                }
            }
            ((com.as.common.messages.ReportRequest) message).setItems(pending);
            return message;
        }
        if (!(message instanceof com.as.common.messages.ReportRequest) || !"GET_IMPORT_SUBS".equals(((com.as.common.messages.ReportRequest) message).getReportType())) {
            return null;
        }
        Vector<Object> subs = new Vector<>();
        store.getOrDefault("ImportRequest", List.of()).stream().filter(m -> "ADD_IMPORT_SUBS".equals(m.getActionKey())).forEach(m -> subs.addAll(((ImportRequest) m).getItems()));
        ((com.as.common.messages.ReportRequest) message).setItems(subs);
        return message;
    }

    static void apply(Map<String, List<Message>> store, LoginMessage answer) {
        long id = 9000;
        for (Message sent : store.getOrDefault("ItemMaster", List.of())) {
            ((ItemMaster) sent).setId(++id);
            answer.getItems().add((ItemMaster) sent);
        }
        for (Message sent : store.getOrDefault("Account", List.of())) {
            ((Account) sent).setId(++id);
            answer.getAccounts().add((Account) sent);
        }
        for (Message sent : store.getOrDefault("ImportRequest", List.of())) {
            ImportRequest request = (ImportRequest) sent;
            String action = String.valueOf(request.getActionKey());
            Vector<?> items = request.getItems() == null ? new Vector<>() : request.getItems();
            if (action.startsWith("UPDATE_HSN_CODE_EXCEL")) {
                for (Object o : items) {
                    answer.getItems().stream().filter(i -> i.getId() == ((ItemMaster) o).getId()).forEach(i -> i.setHsnId(((ItemMaster) o).getHsnId()));
                }
            } else if (action.equals("IMPORT_TYPE")) {
                for (Object o : items) {
                    String name = o instanceof CacheEntry ? ((CacheEntry) o).getName() : o instanceof com.as.common.Category ? ((com.as.common.Category) o).getName() : ((com.as.common.ItemGroupRecord) o).getName();
                    if (request.getFormId() == 1016L) {
                        ItemType type = new ItemType();
                        type.setId(++id);
                        type.setName(name);
                        answer.getTypes().add(type);
                    } else {
                        ItemStyle style = new ItemStyle();
                        style.setId(++id);
                        style.setName(name);
                        answer.getStyles().add(style);
                    }
                }
            } else if (action.equals("Mod_Address_Excel")) {
                for (Object o : items) {
                    com.as.common.messages.AddressUpdate u = (com.as.common.messages.AddressUpdate) o;
                    answer.getAccounts().stream().filter(a -> a.getId() == u.getAccountId()).forEach(a -> {
                        a.setAddress(u.getAddressLine() == null ? a.getAddress() : u.getAddressLine());
                        a.setCity(u.getCity() == null ? a.getCity() : u.getCity());
                        a.setMobile(u.getMobile() == null ? a.getMobile() : u.getMobile());
                    });
                }
            } else if (request.getFormId() == 815L) {
                for (Object o : items) {
                    com.as.common.messages.ItemGroup group = new com.as.common.messages.ItemGroup();
                    group.setId(++id);
                    group.setName(String.valueOf(o));
                    answer.getLedgerGroups().add(group);
                }
            } else if (request.getFormId() == 816L || request.getFormId() == 985L) {
                for (Object o : items) {
                    ((Account) o).setId(++id);
                    answer.getAccounts().add((Account) o);
                }
            }
        }
        // As the data file's accounts: an account kept without a type is of its group's id.
        answer.getAccounts().stream().filter(a -> a.getTypeId() == 0).forEach(a -> a.setTypeId(a.getGroupId()));
    }

    /** One GST line per sale of the period: numbered by its place in sales.json under its series prefix, taxed at the first tax detail's rate (half central, half state tax), placed in the region of the account's city. */
    private static Message gstr1(com.as.common.messages.ReportRequest request, java.io.File dataDir) throws java.io.IOException {
        com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();
        com.fasterxml.jackson.databind.JsonNode login = mapper.readTree(new java.io.File(dataDir, "login.json"));
        com.fasterxml.jackson.databind.JsonNode tax = login.get("taxDetails").get(0);
        java.math.BigDecimal rate = tax.get("rate").decimalValue();
        Vector<com.as.common.VoucherEntry> lines = new Vector<>();
        int n = 0;
        for (com.fasterxml.jackson.databind.JsonNode sale : mapper.readTree(new java.io.File(dataDir, "sales.json"))) {
            n++;
            java.sql.Date date = java.sql.Date.valueOf(sale.get("date").asText());
            if (date.before(request.getFromDate()) || date.after(request.getToDate())) {
                continue;
            }
            com.as.common.VoucherEntry line = new com.as.common.VoucherEntry();
            line.setLedgerId(sale.get("accountId").asLong());
            line.setItemId(sale.get("itemId").asLong());
            line.setVoucherType("S");
            line.setSeriesId(sale.get("voucherType").asLong());
            for (com.fasterxml.jackson.databind.JsonNode series : login.get("voucherTypes")) {
                if (series.get("id").asLong() == line.getSeriesId()) {
                    line.setPrefix(series.path("prefix").asText(""));
                }
            }
            line.setVoucherNo(String.valueOf(n));
            line.setInvoiceNo(String.valueOf(n));
            line.setFailMessage(line.getPrefix() + n);
            line.setInvoiceDate(date);
            line.setUnit(sale.get("quantity").decimalValue());
            line.setAmount(sale.get("amount").decimalValue());
            line.setTaxableValue(line.getAmount());
            line.setTaxRateId(tax.get("id").asLong());
            java.math.BigDecimal half = line.getAmount().multiply(rate).divide(java.math.BigDecimal.valueOf(200), 2, java.math.RoundingMode.HALF_UP);
            line.setCentralTax(half);
            line.setStateTax(half);
            line.setIntegratedTax(java.math.BigDecimal.ZERO);
            line.setInvoiceValue(line.getAmount().add(half).add(half));
            for (com.fasterxml.jackson.databind.JsonNode account : login.get("accounts")) {
                for (com.fasterxml.jackson.databind.JsonNode region : login.get("regions")) {
                    if (account.get("id").asLong() == line.getLedgerId() && region.get("name").asText().equals(account.path("city").asText())) {
                        line.setStateId(region.get("id").asLong());
                    }
                }
            }
            lines.add(line);
        }
        request.setItems(lines);
        return request;
    }
}
