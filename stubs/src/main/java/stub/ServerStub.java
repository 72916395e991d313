package stub;

import com.as.common.Message;
import com.as.common.AccountRow;
import com.as.common.DocLine;
import com.as.common.messages.FlagUpdateRequest;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.PerformanceReportParams;
import com.as.common.messages.ReportQuery;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the application server that the client talks to; not part of the program. It
 * listens on this machine, reads the client's messages (Java serialization, as the client's
 * com.as.conn.RequestQueue writes them), answers a login from its data files (users.properties,
 * login.json: company, user, licence state, financial year, master data), keeps every other
 * message it gets by kind, and sends each back complete so that the client's handler runs. Top and
 * slow accounts and items, and the sales chart, are computed from the sales of its data (sales.json).
 */
public final class ServerStub {

    private final Properties users = new Properties();
    private final File loginFile;
    /** What clients sent, by message kind. */
    final Map<String, List<Message>> store = new ConcurrentHashMap<>();

    ServerStub(File dataDir) throws IOException {
        try (FileReader reader = new FileReader(new File(dataDir, "users.properties"))) {
            users.load(reader);
        }
        loginFile = new File(dataDir, "login.json");
    }

    /** The port of the outside-service stand-ins (WebStub): third argument, else the server port + 1. */
    private static int webPort;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        ServerStub server = new ServerStub(new File(args[1]));
        webPort = args.length > 2 ? Integer.parseInt(args[2]) : port + 1;
        WebStub.start(webPort, new File(args[1]));
        try (ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("server stand-in listening on port " + port);
            while (true) {
                Socket socket = listener.accept();
                new Thread(() -> server.serve(socket), "client " + socket.getPort()).start();
            }
        }
    }

    private void serve(Socket socket) {
        try (socket; ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream())) {
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            while (true) {
                Message answer = answer((Message) in.readObject());
                out.writeObject(answer);
                out.reset();
                out.flush();
            }
        } catch (IOException | ClassNotFoundException ex) {
            System.out.println("client left: " + ex);
        }
    }

    /** Gives each bank statement line the number (1-based, in posting order) of a posted voucher of its type, date, account and amount; 0 for none. */
    private FlagUpdateRequest verifyBankEntries(FlagUpdateRequest request) {
        List<com.as.common.messages.VoucherMessage> posted = new ArrayList<>();
        store.getOrDefault("MultiVoucherRequest", List.of()).forEach(m -> posted.addAll(((com.as.common.messages.MultiVoucherRequest) m).getVouchers()));
        for (com.as.common.admin.BankStatementEntry entry : request.getEntries()) {
            for (int i = 0; i < posted.size(); i++) {
                com.as.common.messages.VoucherMessage v = posted.get(i);
                if (entry.getType().equals(v.getVoucherType()) && entry.getDate().toString().equals(String.valueOf(v.getDate()))
                        && v.getEntries().stream().anyMatch(l -> l.getAccountId() == entry.getAccountId() && l.getAmount().compareTo(entry.getAmount()) == 0)) {
                    entry.setExistingVoucherId(i + 1);
                }
            }
        }
        return request;
    }

    Message answer(Message message) throws IOException {
        System.out.println("got " + message.getClass().getSimpleName() + " " + message.getRequestKey());
        if (message instanceof LoginMessage) {
            return login((LoginMessage) message);
        }
        store.computeIfAbsent(message.getClass().getSimpleName(), k -> new CopyOnWriteArrayList<>()).add(message);
        if (message instanceof ReportQuery && List.of("TOP_ACCOUNTS", "TOP_ITEMS").contains(String.valueOf(((ReportQuery) message).getReportType()))) {
            return rank((ReportQuery) message);
        }
        if (message instanceof FlagUpdateRequest && "SALE_CHART".equals(((FlagUpdateRequest) message).getReportType())) {
            return saleChart((FlagUpdateRequest) message);
        }
        if (message instanceof FlagUpdateRequest && "VBSI".equals(((FlagUpdateRequest) message).getReportType())) {
            return verifyBankEntries((FlagUpdateRequest) message);
        }
        Message events = EventAnswers.answer(store, loginFile.getParentFile(), message);
        if (events != null) {
            return events;
        }
        Message settings = SettingsAnswers.answer(store, loginFile.getParentFile(), message);
        if (settings != null) {
            return settings;
        }
        Message imports = ImportAnswers.answer(store, loginFile.getParentFile(), message);
        if (imports != null) {
            return imports;
        }
        Message labels = LabelAnswers.answer(loginFile.getParentFile(), message);
        if (labels != null) {
            return labels;
        }
        Message sales = SalesAnswers.answer(store, loginFile.getParentFile(), message);
        if (sales != null) {
            return sales;
        }
        if (message instanceof com.as.common.messages.FeedbackRequest || message instanceof com.as.common.messages.ReportRequest
                && java.util.Arrays.asList("DASHBOARD_INVOICES", "ORDER_EXECUTION", "DASHBOARD_DATA").contains(((com.as.common.messages.ReportRequest) message).getReportType())) {
            return dashboard((com.as.common.messages.ReportRequest) message);
        }
        return message;
    }

    /** The sales of the data file (sales.json) dated within the period. */
    private List<JsonNode> sales(java.util.Date from, java.util.Date to) throws IOException {
        List<JsonNode> lines = new ArrayList<>();
        for (JsonNode line : new ObjectMapper().readTree(new File(loginFile.getParentFile(), "sales.json"))) {
            LocalDate date = LocalDate.parse(line.get("date").asText());
            if (!date.isBefore(LocalDate.parse(from.toString())) && !date.isAfter(LocalDate.parse(to.toString()))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Top (or slow) accounts of the group and its subgroups by sale amount, or items by quantity sold. */
    private PerformanceReportParams rank(ReportQuery query) throws IOException {
        JsonNode login = new ObjectMapper().readTree(loginFile);
        boolean accounts = query.getReportType().equals("TOP_ACCOUNTS");
        Set<Long> groups = new HashSet<>(List.of(query.getGroupId()));
        for (int n = 0; n < 2; n++) {
            login.get("ledgerGroups").forEach(g -> {
                if (groups.contains(g.path("parentId").asLong())) {
                    groups.add(g.get("id").asLong());
                }
            });
        }
        Map<Long, BigDecimal> totals = new HashMap<>();
        for (JsonNode master : login.get(accounts ? "accounts" : "items")) {
            if (!accounts || groups.contains(master.get("groupId").asLong())) {
                totals.put(master.get("id").asLong(), BigDecimal.ZERO);
            }
        }
        for (JsonNode line : sales(query.getFromDate(), query.getToDate())) {
            totals.computeIfPresent(line.get(accounts ? "accountId" : "itemId").asLong(),
                    (id, total) -> total.add(line.get(accounts ? "amount" : "quantity").decimalValue()));
        }
        Comparator<Map.Entry<Long, BigDecimal>> order = Map.Entry.comparingByValue();
        List<Map.Entry<Long, BigDecimal>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort(query.isTop() ? order.reversed() : order);
        PerformanceReportParams answer = new PerformanceReportParams();
        answer.setRequestKey(query.getRequestKey());
        answer.setModuleName(query.getModuleName());
        answer.setReportType(query.getReportType());
        answer.setTop(query.isTop());
        answer.setQueryId(query.getQueryId());
        answer.setGroupId(query.getGroupId());
        answer.setRows(query.getRows());
        answer.setVoucherType(query.getVoucherType());
        answer.setFromDate(query.getFromDate());
        answer.setToDate(query.getToDate());
        for (Map.Entry<Long, BigDecimal> entry : ranked.subList(0, Math.min(query.getRows(), ranked.size()))) {
            if (accounts) {
                AccountRow row = new AccountRow();
                row.setAccountId(entry.getKey());
                row.setAmount(entry.getValue());
                answer.getEntries().add(row);
            } else {
                DocLine row = new DocLine();
                row.setItemId(entry.getKey());
                row.setQuantity(entry.getValue());
                login.get("items").forEach(i -> {
                    if (i.get("id").asLong() == entry.getKey()) {
                        row.setCategoryId(i.path("categoryId").asLong());
                    }
                });
                answer.getEntries().add(row);
            }
        }
        answer.setCount(answer.getEntries().size());
        return answer;
    }

    /** The dashboard's tiles from dashboard.json and sales.json: invoices (the sales), sale orders with the sales of
     * their account since the order date (capped at the order amount), counts of orders with nothing executed, and for
     * the feedback check the CRM users with a feedback rated 3 or lower. */
    private com.as.common.messages.ReportRequest dashboard(com.as.common.messages.ReportRequest request) throws IOException {
        JsonNode data = new ObjectMapper().readTree(new File(loginFile.getParentFile(), "dashboard.json"));
        JsonNode sales = new ObjectMapper().readTree(new File(loginFile.getParentFile(), "sales.json"));
        java.util.Vector<Object> items = new java.util.Vector<>();
        com.as.common.OrderCounts counts = new com.as.common.OrderCounts();
        if (request instanceof com.as.common.messages.FeedbackRequest) {
            for (JsonNode user : data.get("crmUsers")) {
                boolean low = false;
                for (JsonNode feedback : data.get("feedback")) {
                    low |= feedback.get("userId").asLong() == user.get("id").asLong() && feedback.get("rating").asInt() <= 3;
                }
                if (low) {
                    items.add(new ObjectMapper().treeToValue(user, com.as.common.messages.crm.CrmUser.class));
                }
            }
        } else if (request.getReportType().equals("DASHBOARD_INVOICES")) {
            for (JsonNode sale : sales) {
                AccountRow row = new AccountRow();
                row.setAccountId(sale.get("accountId").asLong());
                row.setAmount(sale.get("amount").decimalValue());
                row.setBillDate(java.sql.Date.valueOf(sale.get("date").asText()));
                items.add(row);
            }
        } else {
            for (JsonNode order : data.get("orders")) {
                BigDecimal executed = BigDecimal.ZERO;
                for (JsonNode sale : sales) {
                    if (order.get("type").asText().equals("S") && sale.get("accountId").asLong() == order.get("accountId").asLong()
                            && sale.get("date").asText().compareTo(order.get("date").asText()) >= 0) {
                        executed = executed.add(sale.get("amount").decimalValue());
                    }
                }
                executed = executed.min(order.get("amount").decimalValue());
                if (order.get("type").asText().equals("S")) {
                    DocLine line = new DocLine();
                    line.setName(order.get("no").asText());
                    line.setOrderAmount(order.get("amount").decimalValue());
                    line.setExecutedAmount(executed);
                    items.add(line);
                }
                if (executed.signum() == 0 && order.get("type").asText().equals("S")) {
                    counts.saleOrders++;
                } else if (executed.signum() == 0) {
                    counts.purchaseOrders++;
                }
            }
            if (request.getReportType().equals("DASHBOARD_DATA")) {
                items.clear();
                items.add(counts);
            }
        }
        request.setItems(items);
        return request;
    }

    /** The sale totals of the period by day, or by month for a period of more than a month. */
    private FlagUpdateRequest saleChart(FlagUpdateRequest request) throws IOException {
        boolean byMonth = LocalDate.parse(request.getFromDate().toString()).plusMonths(1).isBefore(LocalDate.parse(request.getToDate().toString()));
        TreeMap<String, BigDecimal> totals = new TreeMap<>();
        for (JsonNode line : sales(request.getFromDate(), request.getToDate())) {
            String date = line.get("date").asText();
            totals.merge(byMonth ? date.substring(0, 7) : date, line.get("amount").decimalValue(), BigDecimal::add);
        }
        request.setSaleTotals(new LinkedHashMap<>(totals));
        return request;
    }

    private LoginMessage login(LoginMessage request) throws IOException {
        String password = users.getProperty(String.valueOf(request.getUserName()));
        if (password == null || !password.equals(request.getPassword())) {
            request.setError("Invalid user name or password");
            return request;
        }
        LoginMessage answer = new ObjectMapper().readValue(loginFile, LoginMessage.class);
        answer.setRequestKey(request.getRequestKey());
        answer.setUserName(request.getUserName());
        answer.setServerTime(System.currentTimeMillis());
        if (answer.getPaymentGateways() != null) {
            answer.getPaymentGateways().forEach(g -> g.setBaseUrl("http://localhost:" + webPort + "/v1"));
        }
        ImportAnswers.apply(store, answer);
        for (Message sent : store.getOrDefault("FlagUpdateRequest", List.of())) {
            if ("UPDATE_AUTO_REQS".equals(((FlagUpdateRequest) sent).getAction())) {
                answer.setAutoRequests(((FlagUpdateRequest) sent).getKeys());
            }
        }
        for (Message m : store.getOrDefault("PendingMessage", List.of())) {
            com.as.common.messages.PendingMessage deletion = (com.as.common.messages.PendingMessage) m;
            if ("DELETE_BARCODE_SET".equals(deletion.getMsg_key()) && answer.getBarcodeSets() != null) {
                answer.getBarcodeSets().removeIf(set -> set.getId() == deletion.getId());
            } else if ("DELETE_BARCODE_SET_ROW".equals(deletion.getMsg_key()) && answer.getBarcodeSets() != null) {
                answer.getBarcodeSets().forEach(set -> set.getItems().removeIf(row -> row.getId() == deletion.getId()));
            } else if (deletion.getMsg_key() == null && answer.getBarcodeSets() != null) {
                answer.getBarcodeSets().add(deletion);
            }
        }
        return answer;
    }
}
