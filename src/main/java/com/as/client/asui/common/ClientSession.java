package com.as.client.asui.common;

import com.as.client.asui.actions.KeyPadAction;
import com.as.client.asui.actions.PendingSalesOnStartup;
import com.as.client.asui.actions.QwertKeyboardAction;
import com.as.client.asui.actions.SerialNumberDisplayAction;
import com.as.client.asui.actions.ShowTableImage;
import com.as.client.asui.actions.TableStretchAction;
import com.as.client.asui.ReconnectionStatusPanel;
import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.AccessProfile;
import com.as.common.DisplayItem;
import com.as.common.Room;
import com.as.common.City;
import com.as.common.DatedRecord;
import com.as.common.ItemStyle;
import com.as.common.ItemSummary;
import com.as.common.ItemType;
import com.as.common.ItemUnit;
import com.as.common.MaskSettings;
import com.as.common.Message;
import com.as.common.Party;
import com.as.common.Rate;
import com.as.common.messages.AccountGroup;
import com.as.common.messages.Account;
import com.as.common.messages.CompanyProfile;
import com.as.common.messages.Contact;
import com.as.common.messages.ContactDesignation;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemCategory;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.UserSettings;
import com.as.common.messages.VoucherType;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ResponseHandler;
import com.as.conn.Request;
import com.as.conn.RequestQueue;
import com.as.conn.ServerClock;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.openide.LifecycleManager;
import org.openide.util.actions.SystemAction;

/**
 * The client's session with the application server: it connects and logs in, holds what the
 * login brought (company, user, licence state, financial year), queues every request and hands
 * each answer to the screen that handles it.
 */
public final class ClientSession implements RequestQueue.Listener {

    private static final Logger LOG = Logger.getLogger(ClientSession.class.getName());
    private static ClientSession instance;

    private String userName;
    private String password;
    private volatile ResponseHandler companyMessage;
    private ConfigInfo licenseState;
    private CompanyInfo cache;
    private FinancialYear financialYear;
    private final MainWindow mainWindow = new MainWindow();

    public static synchronized ClientSession getInstance() {
        if (instance == null) {
            instance = new ClientSession();
        }
        return instance;
    }

    /** Connects to the server at host:port and logs in as the user; a lost connection is retried. */
    public void start(String host, int port, String user, String pass) {
        this.userName = user;
        this.password = pass;
        LOG.info("connecting to " + host + ":" + port + " as " + user);
        RequestQueue.start(host, port, this);
    }

    /** The one send path: the message goes to the server in order, its answer to {@link #dispatch}. */
    public Request queueRequest(Message message) {
        return RequestQueue.add(message);
    }

    /** Ends the session (logout): stops the countdowns and the connection, and closes the program. */
    public void shutdown() {
        ScreenLockTimer.stopTimer();
        RequestQueue.stop();
        LifecycleManager.getDefault().exit();
    }

    public MainWindow getMainWindow() {
        return mainWindow;
    }

    boolean isPassword(char[] pass) {
        return password != null && password.equals(new String(pass));
    }

    /** Whether today lies outside the session's financial year. */
    public boolean isDateOutsideYear() {
        LocalDate today = new java.sql.Date(System.currentTimeMillis() - ServerClock.getInstance().getTimeOffset()).toLocalDate();
        return today.isBefore(financialYear.getStartDate().toLocalDate()) || today.isAfter(financialYear.getEndDate().toLocalDate());
    }

    public boolean isKeyboardEnabled() {
        return cache != null && cache.isKeyboardEnabled();
    }

    /** Whether the user holds the right of this key. */
    public boolean isAllowed(String key) {
        return cache != null && cache.getRights() != null && cache.getRights().contains(key);
    }

    /** The company of the session; null until logged in. */
    public ResponseHandler getCompanyMessage() {
        return companyMessage;
    }

    public ConfigInfo getLicenseState() {
        return licenseState;
    }

    public CompanyInfo getCache() {
        return cache;
    }

    public FinancialYear getFinancialYear() {
        return financialYear;
    }

    /** Shows the "Keyboard" choice on the icons of both keyboard actions (their getName sets it). */
    public void initKeyboardActions() {
        SystemAction.get(KeyPadAction.class).getName();
        SystemAction.get(QwertKeyboardAction.class).getName();
    }

    /** Enables the menu actions that start disabled until a session is logged in. */
    private void enableSessionActions() {
        for (Class<? extends SystemAction> type : Arrays.asList(KeyPadAction.class, QwertKeyboardAction.class, PendingSalesOnStartup.class,
                ShowTableImage.class, SerialNumberDisplayAction.class, TableStretchAction.class, com.as.client.asui.actions.SmsConfiguration.class,
                com.as.client.asui.actions.DashBoardAction.class)) {
            SystemAction.get(type).setEnabled(true);
        }
    }

    // master data and settings of the session
    /** The id, negative ids as 0 (none). */
    public long clampPositive(long id) {
        return Math.max(id, 0);
    }
    /** The company's head-office account (the source of stock transfers). */
    public long getCurrentLedgerId() {
        return companyMessage.getHoAccountId();
    }
    /** The back-end handlers a refreshed bill is handed back to (RefreshTask: the first non-null one). */
    @lombok.Getter
    private final Vector<com.as.interfaces.MessageListener> beHandlers = new Vector<>();
    /** The item units. */
    public java.util.Collection<ItemUnit> getCyList() {
        return groupsById.values();
    }
    /** The lookup (object) of this name with its enabled fields; null for none. */
    public com.as.common.messages.DesignationMessage findLookup(String name) {
        return designationsById.values().stream().filter(d -> name.equals(d.getName())).findFirst().orElse(null);
    }
    /** The components of the composite items (parent item, component item), from the login answer. */
    @lombok.Getter
    private final Vector<com.as.common.ChargeDetail> pendingUpdates = new Vector<>();
    /** The company's users by id. */
    public Map<Integer, com.as.common.messages.UserInfo> getUserById() {
        Map<Integer, com.as.common.messages.UserInfo> byId = new HashMap<>();
        ClientCache.getInstance().getUserList().forEach(u -> byId.put((int) u.getUserId(), u));
        return byId;
    }
    /** Puts the ledger group of this name (with the groups directly below it when withChildren) back in the by-name index. */
    public void refreshGroup(String name, boolean withChildren) {
        ItemGroup group = balanceRefsByName.get(name);
        for (ItemGroup g : ledgerRefs) {
            if (g.getName().equals(name) || withChildren && group != null && g.getParentId() == group.getId()) {
                balanceRefsByName.put(g.getName(), g);
            }
        }
    }
    /** The accounts by key, with code and address. */
    @lombok.Getter
    private final Map<String, com.as.common.messages.AccountMessage> accountMap = new HashMap<>();
    /** The name of the logged-in user. */
    public String getDisplayName() {
        return getCache().getUserName();
    }

    /** The items' units by unit name. */
    public Map<String, ItemUnit> getGroupsByName() {
        Map<String, ItemUnit> byName = new HashMap<>();
        groupsById.values().forEach(u -> byName.put(u.getUnitName(), u));
        return byName;
    }

    /** The company's branches by name (ClientCache's branches). */
    public Map<String, com.as.common.branch.Branch> getBranchMap() {
        Map<String, com.as.common.branch.Branch> byName = new HashMap<>();
        ClientCache.getInstance().getBranchesById().values().forEach(b -> byName.put(b.getName(), b));
        return byName;
    }

    /** The stock audits by name; no answer in this code carries audits, so it stays empty and an audit goes as id 0. */
    @lombok.Getter
    private final Map<String, com.as.common.messages.StockAuditMessage> stockAuditMap = new HashMap<>();

    /** The names of the item groups. */
    public java.util.ArrayList<String> getRecentNames() {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        ledgerRefs.forEach(g -> names.add(g.getGroupName()));
        return names;
    }
    /** The screens following changes of the type, style and item masters, by name. */
    private final Map<String, Object> masterListeners = new HashMap<>();

    public void registerTypeListener(String name, com.as.interfaces.TypeChangeListener listener) {
        masterListeners.put("type:" + name, listener);
    }

    public void registerStyleListener(String name, com.as.interfaces.StyleChangeListener listener) {
        masterListeners.put("style:" + name, listener);
    }

    public void registerItemListener(String name, com.as.interfaces.ItemChangeListener listener) {
        masterListeners.put("item:" + name, listener);
    }
    /** The open report windows by report name. */
    public Map<String, Object> getOpenWindowsIfOpened() {
        Map<String, Object> windows = new HashMap<>(openDialogs);
        windows.values().removeIf(w -> !(w instanceof AsuiReportPanelTopComponent));
        return windows;
    }
    /** The copy headings of the print formats (Bill: bill code, heading); the n-th heading of a code heads copy n. */
    @lombok.Getter
    private final Vector<com.as.common.messages.Bill> outputItems = new Vector<>();
    /** The item styles' sort records (sub accounts) by id. */
    @lombok.Getter
    private final Map<Long, com.as.common.ItemGroupRecord> subAccountsById = new HashMap<>();
    /** The item sub-categories by id, with the name they print under. */
    @lombok.Getter
    private final Map<Long, com.as.common.Subcategory> subcategoriesById = new HashMap<>();
    /** The component rates (com.as.common.TaxRate) of a tax detail or tax ledger, by its id. */
    private final Map<Long, Vector> taxComponentsById = new HashMap<>();
    /** The slabs (com.as.common.messages.TaxSlab) of each tax slab id. */
    @lombok.Getter
    private final Map<Long, Vector> taxSlabsById = new HashMap<>();
    /** The tax amount charged per item category code. */
    private final Map<Integer, java.math.BigDecimal> categoryTaxes = new HashMap<>();

    /** The component rates of the tax detail or tax ledger; null when it has none. */
    public Vector getTaxComponents(long taxId) {
        return taxComponentsById.get(taxId);
    }

    /** The tax amount charged on items of this category code; null when none is set. */
    public java.math.BigDecimal getCategoryTax(int category) {
        return categoryTaxes.get(category);
    }

    /** The tax detail (rate entry) with this id; null for none. */
    public com.as.common.AccountAssignment findAssignmentById(long id) {
        return detailsById.get(id);
    }

    /** The unit of the item with this id; null for an unknown item. */
    public ItemUnit getItemUnit(long itemId) {
        ItemMaster item = voucherItemsById.get(itemId);
        return item == null ? null : groupsById.get(item.getUnitId());
    }

    /** The company's signature image printed on bills; null when none is stored. */
    public byte[] getLogoBytes() {
        return companyProfile.getSignImage();
    }

    /** Whether bills are shown in the report viewer (else exported to PDF). */
    public boolean isPreviewEnabled() {
        return settings.isPreviewEnabled();
    }

    /** The stored setting of this name (kept in the local store); null when none. */
    public Object getSetting(String name) {
        return LocalStore.getInstance().get(name);
    }

    /** Whether the e-invoice limit of the licence applies to this company; e-invoicing is a licensed module and this client holds no licence. */
    public boolean checkInvoiceLimit() {
        return false;
    }
    /** The countries of the login answer. */
    private final Vector<com.as.common.messages.CountryItem> countries = new Vector<>();

    /** The id of the country of this name; 0 for none. */
    public long getCountryIdByName(String name) {
        return countries.stream().filter(c -> name.equalsIgnoreCase(c.getName())).mapToLong(com.as.common.messages.CountryItem::getId).findFirst().orElse(0);
    }

    /** The id of the tax detail with this code (value); 0 for none. */
    public long getTaxIdByCode(String code) {
        com.as.common.AccountAssignment tax = detailsByCode.get(code);
        return tax == null ? 0 : tax.getId();
    }

    /** Another name of {@link #queueRequest}. */
    public Request submitRequest(Message message) {
        return queueRequest(message);
    }

    private ReminderDialog reminderDialog;

    /** The holder of the session's dialogs (the session itself). */
    public ClientSession getDialogs() {
        return this;
    }

    /** The reminder dialog, with the company's users to choose from; fresh makes a new one. */
    public ReminderDialog getReminderDialog(boolean fresh) {
        if (fresh || reminderDialog == null || !reminderDialog.isDisplayable()) {
            reminderDialog = new ReminderDialog(this);
            reminderDialog.setUsers(companyInfoList);
            reminderDialog.pack();
        }
        return reminderDialog;
    }

    /** Hands the answer to the open report window of this name, opening one when none is open. */
    private void showReport(String name, Message answer) {
        Object open = getOpenWindow(name);
        AsuiReportPanelTopComponent window = open instanceof AsuiReportPanelTopComponent ? (AsuiReportPanelTopComponent) open : new AsuiReportPanelTopComponent();
        if (window != open) {
            window.setReportType(name);
            window.open();
        }
        window.setResponse(answer);
        window.requestActive();
    }

    /** The items by name, the styles by name, the shelves by name and id, the tax details by value. */
    @lombok.Getter
    private final Map<String, ItemMaster> jobMap = new HashMap<>();
    @lombok.Getter
    private final Map<String, ItemStyle> stylesByName = new HashMap<>();
    @lombok.Getter
    private final Map<String, com.as.common.messages.CfItem> cfByName = new HashMap<>();
    @lombok.Getter
    private final Map<Long, com.as.common.messages.CfItem> shelvesById = new HashMap<>();
    @lombok.Getter
    private final Map<String, com.as.common.AccountAssignment> detailsByCode = new HashMap<>();
    /** The barcode label configurations of the login answer. */
    @lombok.Getter
    private final Vector<com.as.common.messages.BarcodeConfig> messages = new Vector<>();
    /** The barcode sets of the login answer. */
    @lombok.Getter
    private final Vector<com.as.common.messages.PendingMessage> recordList = new Vector<>();
    @lombok.Getter
    private final Map<Long, com.as.common.messages.TaxRecord> taxRecordsById = new HashMap<>();

    /** The decimal places of the item's unit (the rounding class of its quantities). */
    public int getBvClassById(long itemId) {
        ItemMaster item = voucherItemsById.get(itemId);
        return getUnitDecimals(item == null ? 0 : item.getUnitId());
    }

    /** Whether the user may open (print) what the right key guards; administrators may. */
    public boolean canRead(String key) {
        return UserRights.hasAdminRights() || isAllowed(key);
    }

    /** Whether the user may save or export what the right key guards; administrators may. */
    public boolean canWrite(String key) {
        return UserRights.hasAdminRights() || isAllowed(key + "W");
    }

    public String getCompanyCode() {
        return companyMessage == null ? null : companyMessage.getCompanyName();
    }

    /** The company's address lines: address, then city and pin code. */
    public String buildPartyHeader() {
        return companyMessage == null ? "" : com.as.common.utils.StringUtils.nullToEmpty(companyMessage.getAddress()) + "\n"
                + com.as.common.utils.StringUtils.nullToEmpty(companyMessage.getCity()) + " " + com.as.common.utils.StringUtils.nullToEmpty(companyMessage.getPincode());
    }

    /** The company's name over its address lines. */
    public String getCompanyAddressText() {
        return getCompanyCode() + "\n" + buildPartyHeader();
    }

    private final Map<Integer, com.as.interfaces.CommandHandler> handlers = new java.util.concurrent.ConcurrentHashMap<>();

    /** The screen registered under this handler id; null when none is open. */
    public com.as.interfaces.CommandHandler getHandler(int id) {
        return handlers.get(id);
    }

    public void registerHandler(int id, com.as.interfaces.CommandHandler handler) {
        handlers.put(id, handler);
    }

    /** The screen items (designations) of the company by id. */
    @lombok.Getter
    private final Hashtable<Integer, com.as.common.messages.DesignationMessage> designationsById = new Hashtable<>();
    private final Map<String, com.as.interfaces.DashBoardListener> dashBoardListeners = new HashMap<>();

    /** The user's mode: "A" for an administrator. */
    public String getMode() {
        return cache == null || cache.getUserType() == null ? "" : cache.getUserType();
    }

    /** Whether the screen item with this id is the user's: it exists and its right key (if any) is held. */
    public boolean isActiveId(int id) {
        com.as.common.messages.DesignationMessage item = designationsById.get(id);
        return item != null && (item.getKey() == null || isAllowed(item.getKey()));
    }

    /** The dashboard (by name) that the answers of its requests go to. */
    public void addNamedDashBoardListener(String name, com.as.interfaces.DashBoardListener listener) {
        dashBoardListeners.put(name, listener);
    }

    public void removeListener2(String name) {
        dashBoardListeners.remove(name);
    }

    /** The open dialog or report window of this name; null for none. */
    public Object getOpenDialog(String name) {
        return openDialogs.get(name);
    }

    public Object getOpenWindow(String name) {
        return openDialogs.get(name);
    }

    public void addOpenDialog(String name, Object dialog) {
        openDialogs.put(name, dialog);
    }

    /** Takes the login's screen items, exchange rates, property attributes, contact persons and return reasons. */
    private void loadDashboardData(LoginMessage login) {
        index(login.getDesignations(), null, designationsById, d -> (int) d.getId());
        AppContext.getInstance().getRateMap().clear();
        if (login.getExchangeRates() != null) {
            AppContext.getInstance().getRateMap().putAll(login.getExchangeRates());
        }
        AppContext.getInstance().setExchangeRateDate(login.getExchangeRateDate());
        MasterData.getInstance().load(login.getAttributeDefinitions(), login.getAccountAttributes());
        AppContext.getInstance().getContacts().clear();
        for (com.as.common.messages.ContactMessage contact : login.getContactPersons() == null ? new Vector<com.as.common.messages.ContactMessage>() : login.getContactPersons()) {
            AppContext.getInstance().getContacts().put(contact.getId(), contact);
        }
        AppContext.getInstance().getReasonId().clear();
        index(login.getReturnReasons(), null, AppContext.getInstance().getReasonId(), com.as.common.messages.ReturnReason::getId);
    }

    /** Hands an answer to the dashboard's handlers, the login request manager, or the property purchase window. */
    private void dispatchDashboard(Message message) {
        com.as.interfaces.DashBoardListener dashboard = dashBoardListeners.get("Dash_Board");
        if (message instanceof com.as.common.messages.ReportRequest && dashboard != null) {
            com.as.common.messages.ReportRequest answer = (com.as.common.messages.ReportRequest) message;
            if (message instanceof com.as.common.messages.FeedbackRequest) {
                dashboard.setCrmUsersData(answer);
            } else if ("DASHBOARD_INVOICES".equals(answer.getReportType())) {
                dashboard.setInvoicesData(answer);
            } else if ("ORDER_EXECUTION".equals(answer.getReportType())) {
                dashboard.setOrderExecution(answer.getItems());
            } else if ("DASHBOARD_DATA".equals(answer.getReportType()) && dashboard instanceof DashBoardWindowTopComponent) {
                WindowPlacement.setOrderCounts((com.as.common.OrderCounts) answer.getItems().get(0));
                ((DashBoardWindowTopComponent) dashboard).updateGroupsData();
            }
        }
        if (message instanceof com.as.common.messages.FlagUpdateRequest && "UPDATE_AUTO_REQS".equals(((com.as.common.messages.FlagUpdateRequest) message).getAction())
                && getOpenWindow("Login Request Manager") instanceof AsuiReportPanelTopComponent) {
            ((AsuiReportPanelTopComponent) getOpenWindow("Login Request Manager")).setResponse(message);
        }
        if (message instanceof com.as.common.messages.ReportRequest && "ADD_LAND".equals(((com.as.common.messages.ReportRequest) message).getType())) {
            PropertyPurchaseTopComponent.findInstance().clear();
        }
    }

    /** The flags of the company (login answer). */
    @lombok.Getter
    private final EntryCollection cjCollection = new EntryCollection();

    /** The user of this name among the users of the login answer; null for none. */
    public com.as.common.messages.UserInfo findUser(String name) {
        return ClientCache.getInstance().getUserList().stream().filter(u -> String.valueOf(name).equals(u.getUserName())).findFirst().orElse(null);
    }

    /** The city of this name (its region id and state); null for none. */
    public com.as.common.messages.RegionItem findStateByName(String city) {
        return regions.stream().filter(r -> city.equalsIgnoreCase(r.getName())).findFirst().orElse(null);
    }

    /** The state id of the city of this name; 0 for none. */
    public long getStateIdByName(String city) {
        com.as.common.messages.RegionItem region = findStateByName(city);
        return region == null ? 0 : region.getStateId();
    }

    /** The company's users (companyInfoList) by user id. */
    public Map<Long, CompanyInfo> getCompanyById() {
        Map<Long, CompanyInfo> byId = new HashMap<>();
        companyInfoList.forEach(c -> byId.put(c.getUserId(), c));
        return byId;
    }

    private final Map<Long, com.as.common.messages.ItemTaxRecord> occupationsById = new HashMap<>();

    /** The occupation with this id; null for none. */
    public com.as.common.messages.ItemTaxRecord getOccupation(Long id) {
        return occupationsById.get(id);
    }

    /** The price grades by name, and the items' grade-wise price records. */
    @lombok.Getter
    private final Hashtable<String, com.as.common.messages.CountryItem> gradesByName = new Hashtable<>();
    @lombok.Getter
    private final Vector<com.as.common.messages.ConfigRequestMessage> itemPrices = new Vector<>();

    /** The price grade with this id; null for none. */
    public com.as.common.messages.CountryItem findCountryItemById(long id) {
        return gradesByName.values().stream().filter(g -> g.getId() == id).findFirst().orElse(null);
    }
    /** The account items by name. */
    @lombok.Getter
    private final Map<String, com.as.common.messages.AccountItem> stateBag = new HashMap<>();
    /** The highest contact number seen. */
    @lombok.Getter
    @lombok.Setter
    private long lastValue;
    /** The titled border of the session's dialogs and forms. */
    public static javax.swing.border.TitledBorder createTitledBorder(String title) {
        return getInstance().getTitleBorder(title);
    }

    /** The session's items. */
    public Vector<ItemMaster> getVoucherItems() {
        return new Vector<>(voucherItemsById.values());
    }

    /** The report model of a report panel, chosen by the report's name. */
    public com.as.interfaces.UiFiles.ReportData createReportPanel(String name, ReportPanel panel) {
        switch (name) {
            case "Fast Account":
            case "Slow Account":
                return new AccountPerformanceReport(this, panel);
            case "Fast Item":
            case "Slow Item":
                return new ItemPerformanceReport(this, panel);
            case "Reminder Report":
                return new ReminderReportModel(this, panel);
            case "Requests Queue":
                return new RequestQueueTableModel(this, panel);
            case "Login Request Manager":
                return new LoginRequestTableModel(panel);
            case "Sale Detail Report":
                return new AccountPerformanceReport(this, panel);
            case "Reorder Report":
                // Its rows come from the session's items, with no server answer: shown as it opens.
                ReorderReportModel reorder = new ReorderReportModel(this, panel);
                reorder.refreshTable();
                return reorder;
            case "Class Finder Report Class":
                return new ClassFinderReport(this, panel);
            case "Flexible Report":
                return new FlexibleReportModel(this, panel);
            case "EVENTS":
                return new EventTableModel(this, panel);
            case "Event_Registrations":
                return new RegistrationReport(this, panel);
            case "Barcode Register Report":
                return new com.as.client.asui.BarcodeRegisterReport(this, panel);
            case "Upcoming Anvy/DOB Report":
                return new UpcomingEventsReport(panel);
            default:
                throw new IllegalArgumentException("no report " + name);
        }
    }

    /** The titled border of a report panel. */
    public javax.swing.border.TitledBorder getTitleBorder(String title) {
        return javax.swing.BorderFactory.createTitledBorder(null, title, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 102));
    }

    /** Whether this client runs on a touch screen (preference "TouchScreen"). */
    public boolean isTouchScreen() {
        return com.as.common.utils.AppPreferences.getInstance().getBoolean("TouchScreen");
    }

    private final Map<String, Object> openDialogs = new HashMap<>();

    public void removeOpenDialog(String name) {
        openDialogs.remove(name);
    }

    /** Sends through the one send path, {@link #queueRequest}. */
    public void sendMessage(Message message) {
        queueRequest(message);
    }

    public void sendRequest(Message message) {
        queueRequest(message);
    }

    /** A report request with a module goes to the server through the one send path (its answer is dispatched); another message made on this client goes to the answer dispatch, as if the server had sent it. */
    public void handleMessage(Message message) {
        if (message instanceof com.as.common.messages.ReportRequest && message.getModuleName() != null) {
            queueRequest(message);
        } else {
            dispatch(message);
        }
    }

    /** The session's working period: its financial year. */
    public FinancialYear getCurrentPeriod() {
        return financialYear;
    }

    public java.sql.Date getStartDate() {
        return financialYear.getStartDate();
    }

    public java.sql.Date getEndDate() {
        return financialYear.getEndDate();
    }

    public com.as.common.utils.AppPreferences getPreferences() {
        return com.as.common.utils.AppPreferences.getInstance();
    }

    /** The cash and bank accounts by id (4: cash). */
    @lombok.Getter
    private final Map<Long, com.as.common.messages.Account> banksById = new HashMap<>();
    /** The tax details (rate entries) by id, and in order. */
    @lombok.Getter
    private final Map<Long, com.as.common.AccountAssignment> detailsById = new HashMap<>();
    @lombok.Getter
    private final Vector<com.as.common.AccountAssignment> detailList = new Vector<>();
    /** The transporters by name. */
    @lombok.Getter
    private final Map<String, com.as.common.messages.TaxRecord> transporterMap = new HashMap<>();
    @lombok.Getter
    private final Vector<com.as.common.messages.RegionItem> regions = new Vector<>();

    public com.as.common.messages.RegionItem findRegionById(long id) {
        return regions.stream().filter(r -> r.getId() == id).findFirst().orElse(null);
    }

    /** The region whose state code is ref. */
    public com.as.common.messages.RegionItem findRegionByRef(String ref) {
        return regions.stream().filter(r -> ref.equals(r.getStateCode())).findFirst().orElse(null);
    }

    /** Adds the account to the session's accounts. */
    public void addAccount(com.as.common.messages.Account account) {
        getEntriesById().put(account.getId(), account);
        getEntryList().add(account);
    }

    /** The code of the purchased plan; no plan is granted to this client. */
    public int getPlanCode() {
        return 0;
    }

    @lombok.Getter
    private final Hashtable<String, ItemGroup> balanceRefsByName = new Hashtable<>();
    /** The ledger groups by their category id. */
    @lombok.Getter
    private final Hashtable<Long, ItemGroup> categoryRefsById = new Hashtable<>();
    @lombok.Getter
    private final Map<Long, com.as.common.messages.AccountItem> accountItemsById = new HashMap<>();
    /** The account items in the login's order (the collection boy pickers list their names). */
    @lombok.Getter
    private final Vector<com.as.common.messages.AccountItem> pendingItems2 = new Vector<>();
    @lombok.Getter
    private final StockCache stockCache = new StockCache();
    @lombok.Getter
    private final Vector<com.as.common.messages.InventoryBalance> inventoryBalances = new Vector<>();
    @lombok.Getter
    private final Vector<com.as.common.GroupMain> groupMains = new Vector<>();
    /** The stores (branches) of the company. */
    @lombok.Getter
    private final Vector<com.as.common.messages.StoreMessage> cashMessages2 = new Vector<>();
    @lombok.Getter
    private final Vector<com.as.common.messages.DeviceMessage> devices = new Vector<>();
    @lombok.Getter
    private final Vector<com.as.common.messages.DiscountRecord> discounts = new Vector<>();
    @lombok.Getter
    private final Vector<com.as.common.FilterEntry> filters2 = new Vector<>();
    @lombok.Getter
    private final Vector<com.as.common.SelectOption> optionList = new Vector<>();
    @lombok.Getter
    private final Vector<com.as.common.messages.VoucherSetting> voucherSettings = new Vector<>();
    @lombok.Getter
    private final Map<Long, com.as.common.messages.SlipSetting> slipSettingsById = new HashMap<>();
    @lombok.Getter
    private final java.util.ArrayList<String> itemKeys = new java.util.ArrayList<>();

    /** The group main with this master id; null for none. */
    public com.as.common.GroupMain getGroupMainById(long masterId) {
        return groupMains.stream().filter(g -> g.getMasterId() == masterId).findFirst().orElse(null);
    }

    /** The ids of the ledger groups directly below this group, in the groups' order. */
    public Vector<Long> getChildGroupIds(long groupId) {
        Vector<Long> ids = new Vector<>();
        for (ItemGroup group : getLedgerRefs()) {
            if (group.getParentId() == groupId && group.getId() != groupId) {
                ids.add(group.getId());
            }
        }
        return ids;
    }

    @lombok.Getter
    private final Vector<Account> entryList = new Vector<>();
    @lombok.Getter
    private final Map<Long, Account> entriesById = new HashMap<>();
    /** Every account by its name. */
    @lombok.Getter
    private final Map<String, Account> banksByName = new HashMap<>();
    @lombok.Getter
    private final Vector<Account> agentList = new Vector<>();
    /** The ledger groups, in the server's order. */
    @lombok.Getter
    private final Vector<ItemGroup> ledgerRefs = new Vector<>();
    @lombok.Getter
    private final Hashtable<Long, ItemGroup> ledgerRefsById = new Hashtable<>();
    @lombok.Getter
    private final Map<String, ItemCategory> categoriesByName = new HashMap<>();
    @lombok.Getter
    private final Map<Long, PrintOptions> printOptionsById = new HashMap<>();
    @lombok.Getter
    private final Vector<CompanyInfo> companyInfoList = new Vector<>();
    @lombok.Getter
    private final Vector<Room> rooms = new Vector<>();
    @lombok.Getter
    private final Vector<DisplayItem> displayItems = new Vector<>();
    @lombok.Getter
    private final ReportSource reportSource = new ReportSource();
    @lombok.Getter
    @lombok.Setter
    private Vector<ReportItem> reportItems = new Vector<>();
    @lombok.Getter
    private AccessProfile accessProfile;

    /** Fills the masters from the login answer: accounts, ledger groups, items and their groups, users. */
    private void loadMasterData(LoginMessage login) {
        index(login.getAccounts(), entryList, entriesById, Account::getId);
        index(login.getAccounts(), null, banksByName, Account::getName);
        accountMap.clear();
        for (Account account : entryList) {
            com.as.common.messages.AccountMessage delivery = new com.as.common.messages.AccountMessage();
            delivery.setCode(account.getCode());
            delivery.setAddress(new com.as.common.messages.AddressUpdate());
            delivery.getAddress().setCity(account.getCity());
            accountMap.put(account.getName(), delivery);
        }
        accountsById.clear();
        accountsById.putAll(entriesById);
        index(login.getAgents(), agentList, null, null);
        index(login.getLedgerGroups(), ledgerRefs, ledgerRefsById, ItemGroup::getId);
        index(login.getLedgerGroups(), null, balanceRefsByName, ItemGroup::getName);
        index(login.getLedgerGroups(), null, eventsById, ItemGroup::getId);
        index(login.getLedgerGroups(), null, balanceRefsByName, ItemGroup::getName);
        index(login.getLedgerGroups(), null, categoryRefsById, ItemGroup::getCategoryId);
        index(login.getItems(), null, voucherItemsById, ItemMaster::getId);
        index(login.getItems(), null, voucherItemsByCode, ItemMaster::getCode);
        index(login.getCategories(), null, categoriesById, ItemCategory::getId);
        index(login.getCategories(), null, categoriesByName, ItemCategory::getName);
        index(login.getUnits(), null, groupsById, ItemUnit::getId);
        index(login.getTypes(), null, typesById, ItemType::getId);
        index(login.getTypes(), null, typesByName, ItemType::getName);
        index(login.getStyles(), null, stylesById, ItemStyle::getId);
        index(login.getPrintOptions(), null, printOptionsById, PrintOptions::getId);
        index(login.getContacts(), contacts, null, null);
        index(login.getCompanyInfoList(), companyInfoList, null, null);
        index(login.getUsers(), ClientCache.getInstance().getUserList(), null, null);
        index(login.getBarcodeConfigs(), messages, null, null);
        index(login.getBarcodeSets(), recordList, null, null);
        index(login.getVoucherSettings(), voucherSettings, null, null);
        index(login.getTaxRecords(), null, taxRecordsById, com.as.common.messages.TaxRecord::getId);
        taxComponentsById.clear();
        if (login.getTaxComponents() != null) {
            taxComponentsById.putAll(login.getTaxComponents());
        }
        for (com.as.common.messages.BarcodeLayout layout : login.getBarcodeLayouts() == null ? new Vector<com.as.common.messages.BarcodeLayout>() : login.getBarcodeLayouts()) {
            ClientCache.getInstance().getBarcodeLayouts().put(layout.getId(), layout.getName(), layout);
        }
        for (com.as.common.messages.Doctor doctor : login.getDoctors() == null ? new Vector<com.as.common.messages.Doctor>() : login.getDoctors()) {
            ClientCache.getInstance().getDoctorEntries().put(doctor.getId(), doctor.getName(), doctor);
        }
        index(login.getAccountItems(), stockCache.getItems(), accountItemsById, com.as.common.messages.AccountItem::getId);
        index(login.getAccountItems(), pendingItems2, stateBag, com.as.common.messages.AccountItem::getName);
        index(login.getGrades(), null, gradesByName, com.as.common.messages.CountryItem::getName);
        index(login.getItems(), null, jobMap, ItemMaster::getName);
        index(login.getStyles(), null, stylesByName, ItemStyle::getName);
        index(login.getShelves(), null, cfByName, com.as.common.messages.CfItem::getName);
        index(login.getShelves(), null, shelvesById, com.as.common.messages.CfItem::getId);
        index(login.getTaxDetails(), detailList, detailsById, com.as.common.AccountAssignment::getId);
        index(login.getTaxDetails(), null, detailsByCode, com.as.common.AccountAssignment::getValue);
        index(login.getRates(), null, ratesById, Rate::getId);
        index(login.getAccountGroups(), null, accountGroupsById, AccountGroup::getAccountId);
        index(login.getVoucherTypes(), null, voucherTypesById, VoucherType::getId);
        index(login.getCities(), null, citiesById, City::getId);
        banksById.clear();
        entryList.stream().filter(a -> MessageCache.isBankOrCash(a.getId())).forEach(a -> banksById.put(a.getId(), a));
        LocalStore.getInstance().put("GET_GSTN_FILE_TRACK_SBOOK", login.getFilingTracks() == null ? new Vector<>() : login.getFilingTracks());
        index(login.getItemPrices(), itemPrices, null, null);
        accessProfile = login.getAccessProfile();
        index(login.getPaymentGateways(), null, ClientCache.getInstance().getCartBranches(), com.as.common.messages.cart.Cart::getId);
    }

    /** Replaces the list's and the map's content by the values (the map by key; null keys left out). */
    private static <K, V> void index(Collection<V> values, Collection<V> list, Map<K, V> map, Function<V, K> key) {
        if (list != null) {
            list.clear();
        }
        if (map != null) {
            map.clear();
        }
        for (V value : values == null ? java.util.List.<V>of() : values) {
            if (list != null) {
                list.add(value);
            }
            if (map != null && key.apply(value) != null) {
                map.put(key.apply(value), value);
            }
        }
    }

    /** The id of the ledger group and the ids of all groups below it (with the group itself when asked). */
    public Vector<Long> collectDescendants(long groupId, boolean includeSelf) {
        Vector<Long> ids = new Vector<>();
        if (includeSelf) {
            ids.add(groupId);
        }
        for (ItemGroup group : ledgerRefs) {
            if (group.getParentId() == groupId && group.getId() != groupId) {
                ids.addAll(collectDescendants(group.getId(), true));
            }
        }
        return ids;
    }

    /** The ids of the categories below this one, at any depth. */
    public Vector<Long> getSubCategoryIds(long categoryId) {
        Vector<Long> ids = new Vector<>();
        for (ItemCategory category : categoriesById.values()) {
            if (category.getParentId() == categoryId && category.getId() != categoryId) {
                ids.add(category.getId());
                ids.addAll(getSubCategoryIds(category.getId()));
            }
        }
        return ids;
    }

    /** The items of this category. */
    public Vector<ItemMaster> getItemsInCategory(long categoryId) {
        Vector<ItemMaster> items = new Vector<>();
        voucherItemsById.values().stream().filter(i -> i.getCategoryId() == categoryId).forEach(items::add);
        return items;
    }

    /** The id of the print options (voucher or pay-mode type) with this code; 0 for none. */
    public long getValueId(String code) {
        PrintOptions options = ComponentUtils.getInstance().findPrintOptions(code);
        return options == null ? 0 : options.getId();
    }

    private final DateFormatter settingsObject = new DateFormatter();
    @lombok.Getter
    private UserSettings settings = new UserSettings();
    @lombok.Getter
    private CompanyProfile companyProfile = new CompanyProfile();
    @lombok.Getter
    private final MaskSettings maskSettings = new MaskSettings();
    @lombok.Getter
    private final Map<Long, ItemMaster> voucherItemsById = new HashMap<>();
    @lombok.Getter
    private final Map<String, ItemMaster> voucherItemsByCode = new HashMap<>();
    /** The items' unit groups by id. */
    @lombok.Getter
    private final Map<Long, ItemUnit> groupsById = new HashMap<>();
    @lombok.Getter
    private final Map<Long, ItemType> typesById = new HashMap<>();

    /** The categories of items by id: the item types, each a Category. */
    public Map<Long, ItemType> getCategories() {
        return typesById;
    }

    @lombok.Getter
    private final Map<String, ItemType> typesByName = new HashMap<>();
    @lombok.Getter
    private final Map<Long, ItemStyle> stylesById = new HashMap<>();
    @lombok.Getter
    private final Map<Long, ItemCategory> categoriesById = new HashMap<>();
    @lombok.Getter
    private final Map<Long, Rate> ratesById = new HashMap<>();
    @lombok.Getter
    private final Map<Long, Object> accountsById = new HashMap<>();
    @lombok.Getter
    private final Map<Long, AccountGroup> accountGroupsById = new HashMap<>();
    @lombok.Getter
    private final Map<Long, VoucherType> voucherTypesById = new HashMap<>();
    @lombok.Getter
    private final Map<Long, City> citiesById = new HashMap<>();
    @lombok.Getter
    private final Map<Long, ItemGroup> eventsById = new HashMap<>();
    public Map<Long, CompanyInfo> getCompaniesById() {
        return getCompanyById();
    }
    @lombok.Getter
    private final Vector<Contact> contacts = new Vector<>();
    @lombok.Getter
    private final Vector<ContactDesignation> contactDesignations = new Vector<>();
    @lombok.Getter
    private final Vector<DatedRecord> datedRecords = new Vector<>();
    @lombok.Getter
    private final Vector<Party> parties = new Vector<>();
    @lombok.Getter
    private final Vector<ItemSummary> itemSummaries = new Vector<>();

    /** The session's one formatter of labels, amounts and dates. */
    public DateFormatter getSettingsObject() {
        return settingsObject;
    }

    /** Takes the user's display settings and the company profile of the login answer. */
    private void loadSettings(LoginMessage login) {
        if (login.getSettings() != null) {
            settings = login.getSettings();
        }
        if (login.getCompanyProfile() != null) {
            companyProfile = login.getCompanyProfile();
        }
        settingsObject.reloadDateFormat();
    }

    /** The decimal places of the unit group's quantities; 3 for an unknown group. */
    public int getUnitDecimals(long unitId) {
        ItemUnit unit = groupsById.get(unitId);
        return unit == null ? 3 : unit.getDecimalPlaces();
    }

    /** The id of the item type with this code; 0 for none. */
    public long getTypeId(String code) {
        ItemType type = code == null ? null : typesByName.get(code);
        return type == null ? 0 : type.getId();
    }

    /** The id of the item style with this name; 0 for none. */
    public long getStyleId(String name) {
        return stylesById.entrySet().stream().filter(e -> e.getValue().getName() != null && e.getValue().getName().equals(name))
                .map(Map.Entry::getKey).findFirst().orElse(0L);
    }

    /** Today by the server's clock. */
    public java.util.Date getCurrentDate() {
        return new java.sql.Date(System.currentTimeMillis() - ServerClock.getInstance().getTimeOffset());
    }

    public java.awt.Frame getMainFrame() {
        return AppContext.getInstance().getFrame();
    }

    public java.awt.Frame getFrame() {
        return getMainFrame();
    }

    /** The name of the voucher series (voucher type) with this id; "" for none. */
    public String getSeriesName(long id) {
        VoucherType type = voucherTypesById.get(id);
        return type == null || type.getName() == null ? "" : type.getName();
    }

    /** The number prefix of the voucher series (voucher type) with this id; "" for none. */
    public String getSeriesPrefix(long id) {
        VoucherType type = voucherTypesById.get(id);
        return type == null || type.getPrefix() == null ? "" : type.getPrefix();
    }

    @Override
    public Message connected() {
        SwingUtilities.invokeLater(ReconnectionStatusPanel::connectionEstablished);
        LoginMessage login = new LoginMessage();
        login.setUserName(userName);
        login.setPassword(password);
        return login;
    }

    @Override
    public void disconnected() {
        LOG.info("disconnected from the server");
        SwingUtilities.invokeLater(ReconnectionStatusPanel::disconnected);
    }

    @Override
    public void answered(Message message) {
        SwingUtilities.invokeLater(() -> dispatch(message));
    }

    /** Hands an answer of the server to the code that handles it; runs on the event thread. */
    void dispatch(Message message) {
        dispatchDashboard(message);
        if (message instanceof LoginMessage && ((LoginMessage) message).getFlags() != null) {
            cjCollection.getEntries().clear();
            cjCollection.getEntries().addAll(((LoginMessage) message).getFlags());
        }
        if (message instanceof LoginMessage && ((LoginMessage) message).getItemComponents() != null) {
            pendingUpdates.clear();
            pendingUpdates.addAll(((LoginMessage) message).getItemComponents());
        }
        if (message instanceof LoginMessage && ((LoginMessage) message).getChequeBooks() != null) {
            ChequeBookManager.getInstance().getBooks().clear();
            ChequeBookManager.getInstance().getBooks().addAll(((LoginMessage) message).getChequeBooks());
        }
        if (message instanceof LoginMessage && ((LoginMessage) message).getUsers() != null) {
            // handler 5032: the company's users (CacheEntry: user name, id), as the CRM edits of the action dialog list them
            registerHandler(5032, (filter, command) -> {
                Vector<com.as.common.messages.CacheEntry> users = new Vector<>();
                ClientCache.getInstance().getUserList().forEach(u -> users.add(new com.as.common.messages.CacheEntry(u.getUserName(), null, u.getUserId())));
                return users;
            });
        }
        SettingsStarts.dispatch(message);
        if (message instanceof com.as.common.messages.PerformanceReportParams
                && java.util.List.of("TOP_ACCOUNTS", "TOP_ITEMS").contains(((com.as.common.messages.PerformanceReportParams) message).getReportType())) {
            StartupWindowTopComponent.getDefault().setData((com.as.common.messages.PerformanceReportParams) message);
        }
        if (message instanceof com.as.common.messages.ReportRequest && "SALE_BILL".equals(((com.as.common.messages.ReportRequest) message).getReportType())) {
            InvoiceStarts.print((com.as.common.messages.ReportRequest) message);
        }
        if (message instanceof com.as.common.messages.FlagUpdateRequest
                && "SALE_CHART".equals(((com.as.common.messages.FlagUpdateRequest) message).getReportType())) {
            StartupWindowTopComponent.getDefault().setDataForSaleChart((com.as.common.messages.FlagUpdateRequest) message);
        }
        if (message instanceof com.as.common.messages.FlagUpdateRequest && "VBSI".equals(((com.as.common.messages.FlagUpdateRequest) message).getReportType())) {
            ImportBankStatementDialog.getInstance(null).mergeSavedEntries((com.as.common.messages.FlagUpdateRequest) message);
            ImportBankStatementDialog.getInstance(null).setVisible(true);
        }
        if (message instanceof com.as.common.messages.ReportRequest && "STOCK_TRANSFER_INWARD".equals(((com.as.common.messages.ReportRequest) message).getReportType())) {
            new StockTransferImporter().importStockTransfer((com.as.common.messages.ReportRequest) message);
        }
        if (message instanceof com.as.common.messages.ReportRequest && "GSTR1".equals(((com.as.common.messages.ReportRequest) message).getReportType())) {
            Gstr1Starts.export((com.as.common.messages.ReportRequest) message);
        }
        if (message instanceof com.as.common.messages.ReportRequest && "GET_IMPORT_SUBS".equals(((com.as.common.messages.ReportRequest) message).getReportType())) {
            for (Object o : ((com.as.common.messages.ReportRequest) message).getItems()) {
                com.as.common.messages.PartSubstitution sub = (com.as.common.messages.PartSubstitution) o;
                ClientCache.getInstance().getImportSubstitutions().put(sub.getFieldName(), sub.getTypeCode() + "#" + sub.getFieldName(), sub);
            }
        }
        if (message instanceof com.as.common.messages.ReportRequest && "EVENTS".equals(((com.as.common.messages.ReportRequest) message).getReportType())) {
            showReport("EVENTS", message);
        }
        if (message instanceof com.as.common.messages.ReportRequest && "Event_Registrations".equals(((com.as.common.messages.ReportRequest) message).getReportName())) {
            showReport("Event_Registrations", message);
        }
        if (message instanceof com.as.common.messages.ReminderListMessage || message instanceof com.as.common.messages.PerformanceReportParams
                && "Reminder_Report".equals(((com.as.common.messages.PerformanceReportParams) message).getReportType())) {
            showReport("Reminder Report", message);
        }
        if (message instanceof com.as.common.messages.CertificateMessage) {
            com.as.client.asui.commonUI.MedFitCertificateTopComponent.findInstance().setData((com.as.common.messages.CertificateMessage) message);
        }
        if (message instanceof com.as.common.messages.ReportRequest && java.util.Arrays.asList("Reminders", "Reminders_Modify").contains(((com.as.common.messages.ReportRequest) message).getReportName())) {
            ReminderDialog dialog = getReminderDialog(true);
            if ("Reminders_Modify".equals(((com.as.common.messages.ReportRequest) message).getReportName())) {
                dialog.load((com.as.common.messages.Reminder) ((com.as.common.messages.ReportRequest) message).getItems().get(0));
                dialog.markModified(true);
            }
            dialog.setLocation(WindowPlacement.centerLocation(dialog.getSize()));
            dialog.setVisible(true);
        }
        if (message instanceof LoginMessage && ((LoginMessage) message).getError() == null) {
            index(((LoginMessage) message).getCountries(), countries, null, null);
            AppContext.getInstance().loadHsnCodes(((LoginMessage) message).getHsnCodes());
            index(((LoginMessage) message).getRegions(), regions, null, null);
            index(((LoginMessage) message).getOccupations(), null, occupationsById, com.as.common.messages.ItemTaxRecord::getId);
        }
        if (message instanceof LoginMessage && ((LoginMessage) message).getStyles() != null) {
            subAccountsById.clear();
            ((LoginMessage) message).getStyles().forEach(style -> subAccountsById.put(style.getId(), style));
        }
        if (message instanceof com.as.common.messages.PendingMessage) {
            com.as.common.messages.PendingMessage deletion = (com.as.common.messages.PendingMessage) message;
            if ("DELETE_BARCODE_SET".equals(deletion.getMsg_key())) {
                recordList.removeIf(set -> set.getId() == deletion.getId());
            } else if ("DELETE_BARCODE_SET_ROW".equals(deletion.getMsg_key())) {
                recordList.forEach(set -> set.getItems().removeIf(row -> row.getId() == deletion.getId()));
            } else if (deletion.getMsg_key() == null) {
                recordList.add(deletion);
            }
        }
        if (message instanceof LoginMessage) {
            loggedIn((LoginMessage) message);
            if (companyMessage != null) {
                enableSessionActions();
            }
        }
        if (message instanceof com.as.common.messages.StockUpdateMessage) {
            StockAdjustmentUtils.applyAdjustments((com.as.common.messages.StockUpdateMessage) message);
        }
        if (message instanceof com.as.common.messages.EWayBillMessage && "PrintEWayWithInv".equals(message.getMsg_key())) {
            BatchTask.forKey("PrintEWayWithInv_resp").addResult(message);
        }
        SalesStarts.dispatch(message);
        BarcodeStarts.dispatch(message);
    }

    private void loggedIn(LoginMessage login) {
        if (login.getError() != null) {
            LOG.warning("login refused: " + login.getError());
            return;
        }
        ServerClock.getInstance().setServerTime(login.getServerTime());
        licenseState = login.getLicenseState();
        cache = login.getUser();
        financialYear = login.getFinancialYear();
        loadSettings(login);
        loadMasterData(login);
        loadDashboardData(login);
        boolean first = companyMessage == null;
        companyMessage = login.getCompany();
        detailList.stream().filter(GstTypes::isRateEntry).forEach(tax -> GstTypes.getInstance().registerRate(tax));
        LOG.info("logged in as " + userName + " to " + companyMessage.getCompanyName());
        ReconnectionStatusPanel.startTimer(null);
        ReconnectionStatusPanel.setDMSLabel();
        if (first) {
            ScreenLockTimer.startTimer();
            if (companyMessage.isReminderEnabled()) {
                SwingUtilities.invokeLater(() -> GstTypes.getInstance().showFilingReminder());
            }
            LoginRequestRegistry.getInstance().applySelection(login.getAutoRequests());
        }
    }
}
