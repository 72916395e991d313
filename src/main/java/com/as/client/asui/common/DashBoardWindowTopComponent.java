/*
 * Shows a dashboard window: a bar of option check boxes above a grid of group tiles, made of five
 * summary headers (new orders, order execution, exchange rates, invoices, CRM users or feedback)
 * and one tile per active designation. The constructor asks DashboardWindow for invoice,
 * order-execution and dashboard data. setInvoicesData, setOrderExecution, setExchangeRate and
 * setCrmUsersData store incoming data in fields, and each rebuilds the headers through
 * updateGroupsData. Check box clicks only write AppPreferences flags, which updateGroupsData reads
 * back to fill tiles and tick boxes. groupButtonsAction and itemButtonsAction act on a header or
 * designation GroupButton, and the one instance is kept in a static field that is cleared on
 * close.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.common.AccountRow;
import com.as.common.ComponentBinder;
import com.as.common.DocLine;
import com.as.common.messages.Account;
import com.as.common.messages.DesignationEnterRequest;
import com.as.common.messages.DesignationMessage;
import com.as.common.messages.FeedbackRequest;
import com.as.common.messages.GroupItem;
import com.as.common.messages.PerformanceReportParams;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.crm.CrmUser;
import com.as.common.utils.AppPreferences;
import com.as.interfaces.DashBoardListener;
import com.as.interfaces.DesignationListener;
import com.as.interfaces.UiFiles.GroupButton;
import com.as.interfaces.UiFiles.GroupPanelView;
import com.as.interfaces.cellRenderer.ItemRenderKey;

public class DashBoardWindowTopComponent extends TopComponent implements DashBoardListener,
        DesignationListener {

    /**
     * Designation map last taken from the session; loadItems replaces it on every call before
     * rebuilding the designation tiles.
     */
    private Hashtable<Integer, DesignationMessage> itemsById = null;
    ClientSession session;
    private static DashBoardWindowTopComponent instance;
    /**
     * DocLine rows for the order execution tile. The constructor sets it to an empty Vector and
     * setOrderExecution replaces it, so it must never be null, because updateGroupsData and
     * groupButtonsAction call size() on it.
     */
    private Vector orderExecutionList = null;
    /**
     * HTML text for the last header tile, built by setCrmUsersData. Null means the tile reads
     * "Feedback" and that an unmatched tile title opens nothing.
     */
    private String crmUsersSummary = null;
    /**
     * Settings object from the session, used here to format 1/rate values and to sort designation
     * tiles by label.
     */
    private DateFormatter rateFormatter;
    /**
     * Copy of the context's rate map keyed by currency code. Only Double values are read when
     * building the fixed AUD/CAD/USD tile.
     */
    private HashMap<String, Object> exchangeRates = null;
    private Date exchangeRateDate = null;
    /**
     * Set true in the constructor when order execution is wanted and never reset here. While it is
     * true, setExchangeRate does not refresh the headers itself.
     */
    private boolean orderExecutionActive = false;
    /**
     * Row count of the last invoice report, shown on the Invoices tile.
     */
    private int invoiceCount;
    /**
     * Summed amount of the last invoice report; it stays null until a non-null row is added and is
     * then shown as "0.00".
     */
    private BigDecimal invoiceBalance;
    /**
     * CRM report whose items the CRM user dialog lists; it is set together with crmUsersSummary.
     */
    private ReportRequest crmUsersResponse;
    /**
     * Last invoice report. The Invoices tile opens a sale report only when it holds at least one
     * item.
     */
    private ReportRequest invoicesResponse;
    private GroupPanelView groupsView;
    JCheckBox exchangeRateCheckBox;
    JCheckBox invoicesCheckBox;
    JCheckBox newOrderCheckBox;
    JCheckBox orderExecutionCheckBox;
    private JLabel titleLabel;
    private JPanel contentPanel;
    private JPanel checkBoxPanel;

    private DashBoardWindowTopComponent() {
        session = ClientSession.getInstance();
        rateFormatter = session.getSettingsObject();
        initComponents();
        setName("DashBoard Window");
        setToolTipText("DashBoard Window");

        loadItems();
        groupsView.initButtons();
        // Must exist before any updateGroupsData call below, since that method calls size() on it.
        orderExecutionList = new Vector();
        // Only mode "A" wires both panels to ComponentBinder callbacks. In any other mode the
        // check box bar is disabled and hidden, so the options can't be changed from this window.
        if (session.getMode().equals("A")) {
            new ComponentBinder(contentPanel, new GroupsPanelCallback(this));
            new ComponentBinder(checkBoxPanel, new CheckBoxPanelCallback(this));
        } else {
            checkBoxPanel.setEnabled(false);
            checkBoxPanel.setVisible(false);
        }
        // agent records that setExchangeRate already refreshed the headers. When order execution
        // is on and exchange rate is off, no refresh happens here and the tiles wait for
        // setOrderExecution.
        boolean agent = false;
        if (AppPreferences.getInstance().isEnabled("DashBoard_Invoices")) {
            DashboardWindow.getInstance();
            DashboardWindow.requestInvoices();
        }
        // Unlike the invoices option, the exchange-rate and order-execution options are read with
        // a default of true, so they are on when never stored.
        if (AppPreferences.getInstance().getBoolean("DashBoard_ExchangeRate", true)) {
            agent = true;
            // orderExecutionActive is still false at this point, so this call always runs
            // updateGroupsData once.
            setExchangeRate();
        }
        if (AppPreferences.getInstance().getBoolean("DashBoard_OrderExecution", true)) {
            orderExecutionActive = true;
            DashboardWindow.getInstance();
            DashboardWindow.requestOrderExecution();
        }
        DashboardWindow.getInstance();
        // Sent on every construction, whatever options are set.
        DashboardWindow.requestDashBoardData();
        if (!agent && !orderExecutionActive) {
            updateGroupsData();
        }
    }

    /**
     * Builds the check box bar and the groups view and lays them out.
     */
    private void initComponents() {
        // All widgets are created first because the GroupLayout groups below reference them.
        contentPanel = new JPanel();
        checkBoxPanel = new JPanel();
        titleLabel = new JLabel();
        newOrderCheckBox = new JCheckBox();
        orderExecutionCheckBox = new JCheckBox();
        exchangeRateCheckBox = new JCheckBox();
        invoicesCheckBox = new JCheckBox();
        groupsView = new GroupPanelView(this);

        addComponentListener(new DashBoardComponentListener(this));

        checkBoxPanel.setBackground(new Color(255, 204, 204));
        checkBoxPanel.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));

        Mnemonics.setLocalizedText(titleLabel, NbBundle.getMessage(DashBoardWindowTopComponent.class, "DashBoardWindowTopComponent.jLabel1.text"));
        titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        newOrderCheckBox.setBackground(new Color(255, 255, 255));
        Mnemonics.setLocalizedText(newOrderCheckBox, NbBundle.getMessage(DashBoardWindowTopComponent.class, "DashBoardWindowTopComponent.chkNewOrder.text"));
        newOrderCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newOrderCheckBoxActionPerformed(evt);
            }
        });

        orderExecutionCheckBox.setBackground(new Color(255, 255, 255));
        Mnemonics.setLocalizedText(orderExecutionCheckBox, NbBundle.getMessage(DashBoardWindowTopComponent.class, "DashBoardWindowTopComponent.chkOrderExecution.text"));
        orderExecutionCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                orderExecutionCheckBoxActionPerformed(evt);
            }
        });

        exchangeRateCheckBox.setBackground(new Color(255, 255, 255));
        Mnemonics.setLocalizedText(exchangeRateCheckBox, NbBundle.getMessage(DashBoardWindowTopComponent.class, "DashBoardWindowTopComponent.chkExchangeRate.text"));
        exchangeRateCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exchangeRateCheckBoxActionPerformed(evt);
            }
        });

        invoicesCheckBox.setBackground(new Color(255, 255, 255));
        Mnemonics.setLocalizedText(invoicesCheckBox, NbBundle.getMessage(DashBoardWindowTopComponent.class, "DashBoardWindowTopComponent.chkInvoices.text"));
        invoicesCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                invoicesCheckBoxActionPerformed(evt);
            }
        });

        // Horizontal order is new order, order execution, exchange rate, the title label, then
        // invoices. The trailing gap of at least 705 pixels takes up any extra width.
        GroupLayout checkBoxPanelLayout = new GroupLayout(checkBoxPanel);
        checkBoxPanel.setLayout(checkBoxPanelLayout);
        checkBoxPanelLayout.setHorizontalGroup(
                checkBoxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, checkBoxPanelLayout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(newOrderCheckBox)
                        .addGap(18, 18, 18)
                        .addComponent(orderExecutionCheckBox)
                        .addGap(18, 18, 18)
                        .addComponent(exchangeRateCheckBox)
                        .addGap(27, 27, 27)
                        .addComponent(titleLabel)
                        .addGap(18, 18, 18)
                        .addComponent(invoicesCheckBox)
                        .addContainerGap(705, Short.MAX_VALUE))
        );
        checkBoxPanelLayout.setVerticalGroup(
                checkBoxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(checkBoxPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(checkBoxPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(titleLabel)
                                .addComponent(newOrderCheckBox)
                                .addComponent(orderExecutionCheckBox)
                                .addComponent(exchangeRateCheckBox)
                                .addComponent(invoicesCheckBox))
                        .addContainerGap(17, Short.MAX_VALUE))
        );

        // The check box bar keeps its preferred height at the top, and the groups view fills the
        // remaining space, preferring 1250 by 415 pixels.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(groupsView, GroupLayout.DEFAULT_SIZE, 1250, Short.MAX_VALUE)
                .addComponent(checkBoxPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(checkBoxPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(groupsView, GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE))
        );

        // The content panel fills the whole top component in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    /**
     * These four handlers only write their option to AppPreferences under the key updateGroupsData
     * reads. The tiles change on its next run, which also re-ticks each box from the stored value.
     */
    private void newOrderCheckBoxActionPerformed(ActionEvent evt) {
        AppPreferences.getInstance().setBoolean("DashBoard_NewOrder", newOrderCheckBox.isSelected());
    }

    private void orderExecutionCheckBoxActionPerformed(ActionEvent evt) {
        AppPreferences.getInstance().setBoolean("DashBoard_OrderExecution", orderExecutionCheckBox.isSelected());
    }

    private void exchangeRateCheckBoxActionPerformed(ActionEvent evt) {
        AppPreferences.getInstance().setBoolean("DashBoard_ExchangeRate", exchangeRateCheckBox.isSelected());
    }

    private void invoicesCheckBoxActionPerformed(ActionEvent evt) {
        AppPreferences.getInstance().setBoolean("DashBoard_Invoices", invoicesCheckBox.isSelected());
    }

    /**
     * Reloads the designation tiles when a designation is entered, but ignores null requests and
     * ids the session does not report as active.
     */
    @Override
    public void designationEnterSuccessfully(DesignationEnterRequest request) {
        if (request != null) {
            int id = (int) request.getDesignationId();
            if (!session.isActiveId(id)) {
                return;
            }
            loadItems();
        }
    }

    public void designationEnterFailed(DesignationEnterRequest request) {
    }

    /**
     * Replaces the list and rebuilds the headers. The argument must be non-null because size() is
     * called on it, and its elements must be DocLine rows for calculateOrderExecutionPercent.
     */
    public void setOrderExecution(Vector orderExecutions) {
        this.orderExecutionList = orderExecutions;
        updateGroupsData();
    }

    /**
     * Takes a new HashMap copy of the context's rates, so later changes to that map don't reach
     * the tiles until the next call. It refreshes the headers only while order execution is
     * inactive; otherwise the new rates appear on the next updateGroupsData run, such as from
     * setOrderExecution.
     */
    public void setExchangeRate() {
        exchangeRates = new HashMap<>(AppContext.getInstance().getRateMap());
        exchangeRateDate = AppContext.getInstance().getExchangeRateDate();
        if (!this.orderExecutionActive) {
            updateGroupsData();
        }
    }

    /**
     * Dispatches on substrings of the tile title, tested in the order below, so the first match
     * wins. Null buttons and the empty-titled exchange-rate placeholder are ignored.
     */
    public void groupButtonsAction(GroupButton button) {
        if (button == null || button.getTitle().isEmpty()) {
            return;
        }
        if (button.getTitle().contains("Orders Execution")) {
            // Opens the execution dialog only when there are rows; an empty list does nothing.
            if (orderExecutionList.size() > 0) {
                OrderExecutionDialog dialog = OrderExecutionDialog.open(session, null);
                dialog.setExecutions(orderExecutionList);
            }
        } else if (button.getTitle().contains("Feedback")) {
            // Queues a feedback check request on the session instead of opening a window.
            FeedbackRequest request = new FeedbackRequest();
            request.setMsg_key("CHECK_FEEDBACK_DASH");
            request.setModuleName("CORD");
            session.queueRequest(request);
        } else if (button.getTitle().contains("INR")) {
            Vector vector = new Vector();
            vector.add(exchangeRates);
            ReportRequest req = new ReportRequest();
            req.setItems(vector);
            ExchangeRateWindow window = (ExchangeRateWindow) session.getOpenDialog("Exchange Rate");
            if (window == null) {
                window = new ExchangeRateWindow();
                window.init("Exchange Rate");
            }
            window.setRequest(req);
            window.setVisible(true);
            // Centering happens after the dialog is shown, using its current size.
            window.setLocation(WindowPlacement.centerLocation(window.getSize()));
        } else if (button.getTitle().contains("Invoices")) {
            // Only a non-empty invoice report opens the sale report. Its items become the report
            // entries, and an already open "Sale Detail Report" window is reused.
            if (invoicesResponse != null && invoicesResponse.getItems() != null && invoicesResponse.getItems().size() > 0) {
                PerformanceReportParams params = new PerformanceReportParams();
                params.setReportCode("DASHBOARD_SALE_REPORT");
                params.setEntries(invoicesResponse.getItems());
                AsuiReportPanelTopComponent asuiReportPanelTopComponent = (AsuiReportPanelTopComponent) session.getOpenWindow("Sale Detail Report");
                if (asuiReportPanelTopComponent == null) {
                    asuiReportPanelTopComponent = new AsuiReportPanelTopComponent();
                    asuiReportPanelTopComponent.setReportType("Sale Detail Report");
                }
                asuiReportPanelTopComponent.setResponse(params);
                asuiReportPanelTopComponent.open();
                asuiReportPanelTopComponent.requestActive();
                asuiReportPanelTopComponent.setVisible(true);
            }

        } else if (crmUsersSummary != null) {
            OrderExecutionDialog dialog = OrderExecutionDialog.open(session, "crm_user");
            dialog.setCrmUsers(WindowPlacement.formatCrmUsers(crmUsersResponse.getItems()));
        }
    }

    /**
     * Rebuilds the five header tiles in a fixed order (new orders, order execution, exchange rate,
     * invoices, CRM or feedback) and ticks each check box to match its stored option.
     */
    public void updateGroupsData() {
        GroupPanelView groupsPanel = groupsView;
        Vector items = new Vector();
        if (AppPreferences.getInstance().isEnabled("DashBoard_NewOrder")) {
            items.add(new GroupItem(GroupItem.TYPE_HEADER, "New Orders <br><html>Sale Order: " + WindowPlacement.getOrderCounts().saleOrders + " ,  Pur Order: " + WindowPlacement.getOrderCounts().purchaseOrders + "</html>"));
            newOrderCheckBox.setSelected(true);
        } else {
            // With the option off the counts are shown as zero rather than read.
            items.add(new GroupItem(GroupItem.TYPE_HEADER, "New Orders <br><html>Sale Order: 0 ,  Pur Order: 0</html>"));
            newOrderCheckBox.setSelected(false);
        }
        if (AppPreferences.getInstance().isEnabled("DashBoard_OrderExecution")) {
            // Both branches build the same tile text; only the check box state differs. Example:
            // orders totalling 200 with 50 executed give "( SO- 75.00 % )".
            items.add(new GroupItem(GroupItem.TYPE_HEADER, "Orders Execution<br><html>" + (orderExecutionList.size() > 0 ? "( SO- " + calculateOrderExecutionPercent() + " % )" : "No Orders") + "</html>"));
            orderExecutionCheckBox.setSelected(true);
        } else {
            items.add(new GroupItem(GroupItem.TYPE_HEADER, "Orders Execution<br><html>" + (orderExecutionList.size() > 0 ? "( SO- " + calculateOrderExecutionPercent() + " % )" : "No Orders") + "</html>"));
            orderExecutionCheckBox.setSelected(false);
        }
        Account inr;
        // The custom list needs more than one currency in "showCurrency"; with zero or one entry
        // the fixed AUD/CAD/USD tile is used. Each entry is an Account whose rate is inverted: a
        // rate of 0.0125 gives a value of 80 before formatting.
        Vector vCode = AppPreferences.getInstance().getVector("showCurrency");
        if (vCode != null && vCode.size() > 1 && AppPreferences.getInstance().getBoolean("DashBoard_ExchangeRate", true)) {
            StringBuilder label = new StringBuilder();
            for (int i = 0; i < vCode.size(); i++) {
                inr = (Account) vCode.elementAt(i);
                label.append("1 ").append(inr.getCode()).append(" = ");
                label.append(rateFormatter.formatAmountDouble(1D / inr.getRate()));
                label.append(" INR <br>");
            }
            // The date is appended in braces using Date.toString, only when one is known.
            items.add(new GroupItem(GroupItem.TYPE_HEADER, "Exchange Rate <br>" + label.toString() + (exchangeRateDate != null ? "{" + exchangeRateDate + " }" : "")));
            exchangeRateCheckBox.setSelected(true);
        } else {
            if (AppPreferences.getInstance().getBoolean("DashBoard_ExchangeRate", true)) {
                // Each currency stays 0.0 when the map is missing, lacks the code or holds a
                // non-Double value.
                BigDecimal aud = new BigDecimal("0.0");
                BigDecimal usd = new BigDecimal("0.0");
                BigDecimal cad = new BigDecimal("0.0");
                if (exchangeRates != null) {
                    if (exchangeRates.get("AUD") != null && exchangeRates.get("AUD") instanceof Double) {
                        Double audRate = (Double) exchangeRates.get("AUD");
                        aud = rateFormatter.formatAmountDouble(1D / audRate);
                    }
                    if (exchangeRates.get("CAD") != null && exchangeRates.get("CAD") instanceof Double) {
                        Double cadRate = (Double) exchangeRates.get("CAD");
                        cad = rateFormatter.formatAmountDouble(1D / cadRate);
                    }
                    if (exchangeRates.get("USD") != null && exchangeRates.get("USD") instanceof Double) {
                        Double usdRate = (Double) exchangeRates.get("USD");
                        usd = rateFormatter.formatAmountDouble(1D / usdRate);
                    }
                }
                items.add(new GroupItem(GroupItem.TYPE_HEADER, "Exchange Rate <br>1 AUD = " + AdcNumberFormatter.getDefault().setAmount(aud) + " INR <br> 1 CAD = " + AdcNumberFormatter.getDefault().setAmount(cad) + " INR <br> 1 USD = " + AdcNumberFormatter.getDefault().setAmount(usd) + " INR <br>" + (exchangeRateDate != null ? " {" + exchangeRateDate + " }" : "")));
                exchangeRateCheckBox.setSelected(true);
            } else {
                exchangeRateCheckBox.setSelected(false);
                // An empty-titled tile keeps the header count at five; groupButtonsAction ignores
                // clicks on it.
                items.add(new GroupItem(GroupItem.TYPE_HEADER, ""));
            }
        }
        if (AppPreferences.getInstance().isEnabled("DashBoard_Invoices")) {
            // invoiceBalance is null when no non-null row was summed, so "0.00" is shown.
            items.add(new GroupItem(GroupItem.TYPE_HEADER, "Invoices<br><html>No. Of Invoices: " + this.invoiceCount + " <br>  Balance Amount: " + (invoiceBalance == null ? "0.00" : invoiceBalance) + "</html>"));
            invoicesCheckBox.setSelected(true);
        } else {
            // With the option off, zeros are shown whatever invoice data is stored.
            items.add(new GroupItem(GroupItem.TYPE_HEADER, "Invoices<br><html>No. Of Invoices: 0 <br>  Balance Amount: 0.0</html>"));
            invoicesCheckBox.setSelected(false);
        }
        // A null summary falls back to the plain "Feedback" tile, which groupButtonsAction turns
        // into a feedback request.
        if (this.crmUsersSummary == null) {
            items.add(new GroupItem(GroupItem.TYPE_HEADER, "Feedback"));
        } else {
            items.add(new GroupItem(GroupItem.TYPE_HEADER, this.crmUsersSummary));
        }
        groupsPanel.setGroups(items);
    }

    /**
     * Maps a designation tile back to its designation. ItemTextResolver turns the title into an id
     * after prepare, the session map supplies the designation, and an ItemRenderKey with title, id
     * and type goes to the main explorer as a tree event. The title must resolve to an id in the
     * map; otherwise designation is null and getId throws NullPointerException.
     */
    public void itemButtonsAction(GroupButton button) {
        ItemTextResolver.prepare();
        int id = ItemTextResolver.resolveIndex(button.getTitle());
        DesignationMessage designation = (DesignationMessage) session.getDesignationsById().get(id);
        ItemRenderKey keyObj = new ItemRenderKey(button.getTitle());
        keyObj.setId(designation.getId());
        keyObj.setType(designation.getType());
        MainExplorerTopComponent.getDefault().performTreeEventByMouseOrKeyBoard(keyObj);
    }

    /**
     * Builds one TYPE_ITEM tile per active id whose resolved title is non-empty. The items are
     * sorted by label, so the Hashtable's iteration order does not affect the result.
     */
    private void loadItems() {
        itemsById = session.getDesignationsById();
        Vector designations = new Vector();
        Iterator<Map.Entry<Integer, DesignationMessage>> it = itemsById.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, DesignationMessage> entry = it.next();
            int id = entry.getKey();
            if (session.isActiveId(id)) {
                // prepare runs before every itemText lookup, as itemButtonsAction does before
                // resolveIndex.
                ItemTextResolver.prepare();
                String title = ItemTextResolver.itemText(id);
                if (title != null && !title.isEmpty()) {
                    designations.add(new GroupItem(GroupItem.TYPE_ITEM, title));
                }
            }
        }
        rateFormatter.sortBy(designations, GroupItem::getLabel);
        groupsView.setItems(designations);
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls build only one.
     * componentClosed clears it, so the next call builds a fresh component.
     */
    static synchronized DashBoardWindowTopComponent getDefault() {
        if (instance == null) {
            instance = new DashBoardWindowTopComponent();
        }
        return instance;
    }

    /**
     * Looks up the component registered under the ID from preferredID. When none exists or another
     * type holds that ID, it logs a warning and falls back to getDefault.
     */
    public static synchronized DashBoardWindowTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent("DashBoardWindowTopComponent");
        if (win == null) {
            Logger.getLogger(DashBoardWindowTopComponent.class.getName()).warning(
                    "Cannot find DashBoardWindowTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof DashBoardWindowTopComponent) {
            return (DashBoardWindowTopComponent) win;
        }
        Logger.getLogger(DashBoardWindowTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'DashBoardWindowTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    /**
     * Never persisted, so the window system does not restore it on restart.
     */
    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    /**
     * Registers this component as the "Dash_Board" listener, then focuses the first titled
     * GroupButton among the siblings of buttons[0], skipping empty placeholder tiles. At least one
     * group button with a parent must exist, or buttons[0] fails.
     */
    @Override
    public void componentOpened() {
        session.addNamedDashBoardListener("Dash_Board", this);
        GroupButton[] buttons = groupsView.getGroupButtons();
        final Component comps[] = buttons[0].getParent().getComponents();
        if (comps != null) {
            for (Component comp : comps) {
                if (comp != null && comp instanceof GroupButton && ((GroupButton) comp).getTitle() != null && !((GroupButton) comp).getTitle().isEmpty()) {
                    comp.requestFocus();
                    return;
                }
            }
        }
    }

    /**
     * Unregisters the listener and drops the static instance, so a later getDefault builds a new
     * component.
     */
    @Override
    public void componentClosed() {
        session.removeListener2("Dash_Board");
        instance = null;
        close();
    }

    /**
     * Serialization hook: the component is written as a DashBoardSerialProxy instead of itself.
     */
    public Object writeReplace() {
        return new DashBoardSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "DashBoardWindowTopComponent";
    }

    /**
     * Returns the unexecuted share of the order total as a percentage: (orders − executed) × 100 /
     * orders, at two decimals with HALF_UP. Example: orders 200 and executed 50 give 150 × 100 /
     * 200 = 75.00. A zero or negative executed total returns 100, and a zero order total with a
     * positive executed total makes divide throw ArithmeticException.
     */
    private BigDecimal calculateOrderExecutionPercent() {
        BigDecimal totalExecutedAmount = new BigDecimal("0.0");
        BigDecimal totalOrderAmount = new BigDecimal("0.0");
        for (int i = 0; i < orderExecutionList.size(); i++) {
            DocLine row = (DocLine) orderExecutionList.elementAt(i);
            BigDecimal orderAmount = row.getOrderAmount();
            totalOrderAmount = totalOrderAmount.add(AdcNumberFormatter.getDefault().setAmount(orderAmount));
            BigDecimal exe = row.getExecutedAmount();
            totalExecutedAmount = totalExecutedAmount.add(AdcNumberFormatter.getDefault().setAmount(exe));
        }
        if (totalExecutedAmount.doubleValue() > 0) {
            return totalOrderAmount.subtract(totalExecutedAmount).multiply(new BigDecimal(100)).divide(totalOrderAmount, 2, RoundingMode.HALF_UP);
        } else {
            return AdcNumberFormatter.getDefault().setAmount(DateFormatter.nonNull(new BigDecimal(100)));
        }
    }

    /**
     * invoiceCount counts every row, including null rows. Only non-null rows add to the balance,
     * which starts from zero on each call.
     */
    public void setInvoicesData(ReportRequest response) {
        // The response and its items must be non-null, and rows must be AccountRow. The response
        // is kept so the Invoices tile can open it as a sale report.
        this.invoicesResponse = response;
        invoiceCount = response.getItems().size();
        invoiceBalance = null;
        for (int i = 0; i < response.getItems().size(); i++) {
            AccountRow item = (AccountRow) response.getItems().elementAt(i);
            if (item != null) {
                // The running total goes through setAmount before each add, which is how the null
                // reset becomes the starting value.
                invoiceBalance = AdcNumberFormatter.getDefault().setAmount(invoiceBalance);
                invoiceBalance = invoiceBalance.add(AdcNumberFormatter.getDefault().setAmount(item.getAmount()));
            }
        }
        updateGroupsData();
    }

    /**
     * Builds one HTML line per non-null CrmUser: the name from DateFormatter.userName, the role,
     * and the location in parentheses. A null or empty item list sets the summary to null, so the
     * last tile reverts to "Feedback". A list of only null rows still yields "<html></html>",
     * which counts as a summary.
     */
    public void setCrmUsersData(ReportRequest response) {
        StringBuilder summary = new StringBuilder("<html>");
        this.crmUsersResponse = response;
        if (response.getItems() != null && response.getItems().size() > 0) {
            for (int i = 0; i < response.getItems().size(); i++) {
                CrmUser item = (CrmUser) response.getItems().elementAt(i);
                if (item != null) {
                    summary.append(DateFormatter.userName(item.getId(), item.getUserName())).append(" ").append(item.getRoleName()).append(" (").append(item.getLocation()).append(")<br>");
                }
            }
            this.crmUsersSummary = summary.append("</html>").toString();
        } else {
            this.crmUsersSummary = null;
        }
        updateGroupsData();
    }
}
