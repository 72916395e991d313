package com.as.client.asui.common;

import com.as.common.messages.Qualification;
import com.as.common.messages.HsnCode;
import com.as.common.messages.ContactMessage;
import java.awt.Frame;

import org.openide.windows.WindowManager;

/**
 * The application's context beside the session: the main window that owns the program's dialogs.
 */
public final class AppContext {

    private static AppContext instance;

    /** The company's payment-gateway categories (CacheEntry: name, id). */
    @lombok.Getter
    private final java.util.Vector<com.as.common.messages.CacheEntry> categories = new java.util.Vector<>();
    @lombok.Getter
    private final java.util.Vector<com.as.common.messages.CacheEntry> invoiceNumberings = new java.util.Vector<>();
    @lombok.Getter
    private final com.as.common.LedgerSettings ledgerSettings = new com.as.common.LedgerSettings();
    @lombok.Getter
    private final java.util.Vector<com.as.common.VoucherFormat> productionVoucherTypes = new java.util.Vector<>();
    @lombok.Getter
    private final java.util.Vector<com.as.common.VoucherFormat> orderVoucherTypes = new java.util.Vector<>();
    @lombok.Getter
    private final java.util.Vector<com.as.common.VoucherFormat> otherVoucherTypes = new java.util.Vector<>();
    @lombok.Getter
    private final java.util.Vector<com.as.common.messages.PrintRequest> printRequests = new java.util.Vector<>();
    /** Currency rates by currency code (values are amounts as text or numbers). */
    @lombok.Getter
    private final java.util.Map<String, Object> rateMap = new java.util.HashMap<>();
    /** The date of the rates. */
    @lombok.Getter
    @lombok.Setter
    private java.util.Date exchangeRateDate;

    /** The cheque status of the post-dated vouchers (voucher id: the book its cheque was issued from). */
    private final java.util.Map<Long, com.as.common.messages.PdcChequeStatus> pdcStatuses = new java.util.HashMap<>();

    /** The cheque status of this post-dated voucher; null when its cheque is not issued from a book. */
    public com.as.common.messages.PdcChequeStatus getRecord(long voucherId) {
        return pdcStatuses.get(voucherId);
    }

    private AppContext() {
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /** The main window of the application; dialogs without an owner are placed over it. */
    public Frame getFrame() {
        return WindowManager.getDefault().getMainWindow();
    }

    private final IdMap<ContactMessage> contacts = new IdMap<>();
    /** The registered contacts by id and key, and by code. */
    @lombok.Getter
    private final com.as.lib.collections.DualKeyMap<Long, String, ContactMessage> contactCache = new com.as.lib.collections.DualKeyMap<>();
    @lombok.Getter
    private final java.util.Map<String, ContactMessage> contactIndex = new java.util.HashMap<>();
    private final IdMap<Qualification> qualifications = new IdMap<>();
    private final java.util.Map<Long, HsnCode> hsnById = new java.util.HashMap<>();

    /** The contact persons (patients, students, ...) by id. */
    public IdMap<ContactMessage> getContacts() {
        return contacts;
    }

    public IdMap<Qualification> getQualifications() {
        return qualifications;
    }

    private final IdMap<com.as.common.messages.SisLink> linkCache = new IdMap<>();

    /** The clinic's medicine links by id. */
    public IdMap<com.as.common.messages.SisLink> getLinkCache() {
        return linkCache;
    }

    /** Takes the HSN codes of the login answer. */
    public void loadHsnCodes(java.util.Collection<HsnCode> codes) {
        hsnById.clear();
        if (codes != null) {
            codes.forEach(h -> hsnById.put(h.getId(), h));
        }
    }

    /** The HSN code with this code, or null. */
    public HsnCode findHsnByCode(String code) {
        return hsnById.values().stream().filter(h -> code.equals(h.getCode())).findFirst().orElse(null);
    }

    /** The HSN code with this id, or null. */
    public HsnCode getHsn(Long id) {
        return hsnById.get(id);
    }

    /** The clinic's service items by id and code. */
    private final com.as.lib.collections.DualKeyMap<Long, String, ServiceItem> serviceItems = new com.as.lib.collections.DualKeyMap<>();

    public com.as.lib.collections.DualKeyMap<Long, String, ServiceItem> getServiceItems() {
        return serviceItems;
    }

    /** The GST filing setting (rows 2: quarterly returns). */
    @lombok.Getter
    private final com.as.common.messages.CacheEntry cacheEntry = new com.as.common.messages.CacheEntry();
    /** Item transactions first met in a stock adjustment. */
    @lombok.Getter
    private final java.util.Vector<com.as.common.ItemTransaction> newTransactions = new java.util.Vector<>();

    /** The contact person with this id; null for none. */
    public ContactMessage getContact(long id) {
        return contacts.findById(id);
    }

    /** The hotel stays by their bill reference. */
    @lombok.Getter
    private final java.util.Map<Long, com.as.common.messages.StayRecord> stays = new java.util.HashMap<>();
    /** The meal plans (WorkerStore: meal name), numbered from 1 in the order of this list. */
    @lombok.Getter
    private final java.util.Vector<com.as.common.WorkerStore> mealPlans = new java.util.Vector<>();
    /** The default properties (ItemProperty) of each item, by item id. */
    @lombok.Getter
    private final java.util.Map<Long, java.util.Vector> itemPropertyDefaults = new java.util.HashMap<>();
    /** The default properties (ItemProperty) of each item group, by group id. */
    @lombok.Getter
    private final java.util.Map<Long, java.util.Vector> groupPropertyDefaults = new java.util.HashMap<>();
    /** The item properties by id. */
    @lombok.Getter
    private final java.util.Map<Long, com.as.common.messages.ItemProperty> propertiesById = new java.util.HashMap<>();
    /** The property types by id. */
    @lombok.Getter
    private final java.util.Map<Long, com.as.common.messages.PropertyType> propertyTypesById = new java.util.HashMap<>();
    private final java.util.Map<Long, com.as.common.ItemGroupRecord> brandsById = new java.util.HashMap<>();

    /** The item brand with this id; null for none. */
    public com.as.common.ItemGroupRecord findBrand(Long id) {
        return brandsById.get(id);
    }

    /** The name of the master item a line was made from; "" for an unknown item. */
    public String getMasterName(long itemId) {
        return DateFormatter.itemNameOf(ClientSession.getInstance().getVoucherItemsById().get(itemId));
    }

    /** The sale-return reasons by id. */
    @lombok.Getter
    private final java.util.Map<Long, com.as.common.messages.ReturnReason> reasonId = new java.util.HashMap<>();

    /** The company's currency (code). */
    public static String getBaseCurrencyId() {
        return ClientSession.getInstance().getCompanyMessage().getCurrencyCode();
    }

    /** The rate of the currency in the rate map; zero for none. */
    public java.math.BigDecimal getRate(String currency) {
        Object rate = rateMap.get(currency);
        return rate == null ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(rate.toString());
    }

    /** The accounts of the session by name, active ones only unless all is set. */
    public com.as.interfaces.ItemListModel getEmployees(boolean all) {
        return InventoryService.getInstance().filterItems(new java.util.Vector<>(ClientSession.getInstance().getBanksByName().values()), all);
    }
}
