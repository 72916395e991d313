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
        buttons.add(qty);
        buttons.add(goodsLabel);
        add(buttons, BorderLayout.NORTH);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, table, itemsPanel);
        split.setResizeWeight(0.5);
        add(split, BorderLayout.CENTER);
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
