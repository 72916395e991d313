package com.as.client.asui.common;

import com.as.common.DocLine;
import com.as.common.LineItem;
import com.as.common.messages.ReportRequest;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** The sales window: the session's sale list (SalesTableModel) and the lines brought into the sale (goods returned, back orders). */
public final class SalesTopComponent extends TopComponent {

    private static SalesTopComponent instance;
    final ClientSession client = ClientSession.getInstance();
    /** The sale list. */
    final ExecutableTable table = new ExecutableTable();
    final Vector accountRows = new Vector();
    JMenuItem printMenuItem;
    final SaleItemsPanel itemsPanel = new SaleItemsPanel(this);
    private final JLabel goodsLabel = new JLabel(" ");
    private Vector goodsRetrn;
    /** The goods-returned dialog last opened, which the sale it asked for goes to. */
    GoodsReturnedDialog goodsDialog;
    private String exportCurrency;
    private BigDecimal exchangeRate = BigDecimal.ZERO;
    private final Hashtable ledCreaditDaysCheck = new Hashtable();

    private SalesTopComponent() {
        setName("Sales");
        setLayout(new BorderLayout());
        table.setTableListener(new SalesTableModel(this));
        table.setRows(accountRows);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton backOrders = new JButton("Back Orders");
        backOrders.addActionListener(e -> request("EXE_BACK_ORDERS"));
        JButton qty = new JButton("Multiple Qty");
        qty.addActionListener(e -> new MultipleQtyDialog(client, itemsPanel).setVisible(true));
        buttons.add(backOrders);
        JButton print = new JButton("Print");
        print.addActionListener(new SalesPrintListener(this));
        JButton refresh = new JButton("Refresh");
        refresh.addActionListener(new SalesRefreshListener(this));
        buttons.add(print);
        buttons.add(refresh);
        JButton goods = new JButton("Goods Returned");
        goods.addActionListener(e -> {
            GoodsReturnedDialog dialog = GoodsReturnedDialogfindInstance();
            Vector sale = table.getSelectedRows();
            dialog.setItems(dialog.goodsReturned, sale.isEmpty() ? 0 : ((com.as.common.AccountRow) sale.get(0)).getAccountId());
        });
        buttons.add(goods);
        buttons.add(qty);
        for (String type : new String[]{"SEARCH_ITEM", "SEARCH_LEDGER"}) {
            JButton search = new JButton(type.equals("SEARCH_ITEM") ? "Find Item" : "Find Ledger");
            search.addActionListener(e -> openSearch(type));
            buttons.add(search);
        }
        buttons.add(goodsLabel);
        add(buttons, BorderLayout.NORTH);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, table, itemsPanel);
        split.setResizeWeight(0.5);
        add(split, BorderLayout.CENTER);
    }

    /** Opens the search dialog of this kind with the touch keypad. */
    SearchDialog openSearch(String type) {
        SearchDialog search = new SearchDialog(client);
        search.setSearchType(type);
        search.setupKeyPad();
        search.setLocationRelativeTo(this);
        java.awt.EventQueue.invokeLater(() -> search.setVisible(true));
        return search;
    }

    public static synchronized SalesTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("SalesTopComponent");
        if (win instanceof SalesTopComponent) {
            return (SalesTopComponent) win;
        }
        if (instance == null) {
            instance = new SalesTopComponent();
        }
        return instance;
    }

    @Override
    protected String preferredID() {
        return "SalesTopComponent";
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }

    /** Asks the server for the sale list whenever the window opens. */
    @Override
    protected void componentOpened() {
        request("SALE_LIST");
    }

    private void request(String type) {
        ReportRequest request = new ReportRequest();
        request.setReportType(type);
        client.queueRequest(request);
    }

    /**
     * Takes lines into the sale: "AdvanceGoods" the goods returned, "ExeBackOrders" the picked
     * back-order lines; any key shows the lines again (after they were changed in place).
     */
    public void setInfo(Vector lines, Object source, String key) {
        if ("AdvanceGoods".equals(key)) {
            goodsRetrn = lines;
        } else if (lines != null) {
            itemsPanel.items.addAll(lines);
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Object line : goodsRetrn == null ? new Vector() : goodsRetrn) {
            total = total.add(DateFormatter.nonNull(((DocLine) line).getTotal()));
        }
        goodsLabel.setText(goodsRetrn == null ? " " : "Goods returned: " + goodsRetrn.size() + " lines, " + total.toPlainString());
        itemsPanel.recalculate();
        itemsPanel.updateTotals(itemsPanel.totals);
    }

    /** Prints the sales selected in the sale list. */
    void onPrint(java.awt.event.ActionEvent event) {
        printMenuItem.doClick();
    }

    /** Asks the server for the sale list again. */
    void onRefresh(java.awt.event.ActionEvent event) {
        request("SALE_LIST");
    }

    /** A closed sales window is forgotten: the next findInstance builds a new one. */
    static synchronized void onWindowClosed(java.awt.event.WindowEvent event) {
        instance = null;
    }

    /** Opens the goods-returned dialog of this sale. */
    public GoodsReturnedDialog GoodsReturnedDialogfindInstance() {
        goodsDialog = new GoodsReturnedDialog(client);
        return goodsDialog;
    }

    /** The goods returned pending for this sale; null before any. */
    public Vector getGoodsRetrn() {
        return goodsRetrn;
    }

    public void setGoodsRetrn(DocLine line) {
        if (goodsRetrn == null) {
            goodsRetrn = new Vector();
        }
        goodsRetrn.add(line);
    }

    /** Sets the line's amount to quantity × rate. */
    void setQtyRateAmount(LineItem item) {
        item.setAmount(DateFormatter.nonNull(item.getQuantity()).multiply(DateFormatter.nonNull(item.getRate())));
    }

    public String getExportCurrency() {
        return exportCurrency;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExportCurrencyRate(String currency, BigDecimal rate) {
        exportCurrency = currency;
        exchangeRate = rate;
    }

    /** The outstanding bill (AccountRow) of each ledger of this sale, by ledger id, for the credit days check. */
    public Hashtable ledCreaditDaysCheck() {
        return ledCreaditDaysCheck;
    }
}
