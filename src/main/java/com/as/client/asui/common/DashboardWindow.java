package com.as.client.asui.common;

import com.as.common.messages.ReportRequest;

/**
 * The dashboard's opener and its requests: opens DashBoardWindowTopComponent and asks the server
 * for the data of its tiles (the answers reach the window as its DashBoardListener), and runs the
 * finance login requests.
 */
public final class DashboardWindow {

    private static DashboardWindow instance;
    private static DashBoardWindowTopComponent window;

    private DashboardWindow() {
    }

    public static synchronized DashboardWindow getInstance() {
        if (instance == null) {
            instance = new DashboardWindow();
        }
        return instance;
    }

    /** Builds the dashboard window (its constructor sends the tile requests). */
    public static void init() {
        window = DashBoardWindowTopComponent.findInstance();
    }

    public static void show() {
        window.open();
        window.requestActive();
    }

    public static void requestInvoices() {
        request("DASHBOARD_INVOICES");
    }

    public static void requestOrderExecution() {
        request("ORDER_EXECUTION");
    }

    public static void requestDashBoardData() {
        request("DASHBOARD_DATA");
    }

    /** Login request 1: the pending post-dated cheque vouchers up to today. */
    public static void showPdcVouchers() {
        request("PDC VOUCHER");
    }

    /** Login request 2: the dashboard. */
    public static void showFinanceDashboard() {
        init();
        show();
    }

    /** Login request 3: the status of the filed GST returns. */
    public static void showReturnsStatus() {
        request("Returns Status");
    }

    private static void request(String reportType) {
        ReportRequest request = new ReportRequest();
        request.setReportType(reportType);
        request.setModuleName("FIN");
        ClientSession.getInstance().queueRequest(request);
    }

    /** Asks the server for the transaction of this key (e.g. "CHQ_ISSUE_REC") for the book number. */
    public void openTransaction(String bookNo, String key, Object source) {
        ReportRequest request = new ReportRequest();
        request.setReportType(key);
        request.setReportName(bookNo);
        request.setModuleName("FIN");
        ClientSession.getInstance().queueRequest(request);
    }

    /** Queues the creation of a ledger of this name in the group of that name (its id looked up; the parent id when unknown), with its GST nature; consolidated ledgers are flagged "Y". */
    public void createLedger(String name, String groupName, String gstName, long parentId, boolean consolidate) {
        com.as.common.messages.Account ledger = AccountFactory.getInstance().createAccount();
        ledger.setName(name);
        ledger.setGroupName(groupName);
        com.as.common.messages.ItemGroup group = ClientSession.getInstance().getBalanceRefsByName().get(groupName);
        ledger.setGroupId(group == null ? parentId : group.getId());
        ledger.setParentGroupId(parentId);
        ledger.setGroupNature(gstName);
        ledger.setFlag(consolidate ? "Y" : "N");
        ledger.setCreationDate(new java.util.Date());
        ClientSession.getInstance().queueRequest(ledger);
    }
}
