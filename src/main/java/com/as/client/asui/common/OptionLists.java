/*
 * Supplies the Swing client with fixed option lists for combo boxes, and with two-way translations
 * between display labels and the numeric or letter codes kept in records. Many lists are built
 * fresh on each call. Longer ones are built once and held through WeakReference fields, so they
 * are rebuilt after garbage collection; a few of these read company settings from ClientSession
 * when they are built. Other methods derive name lists from session data in ClientSession,
 * MessageCache and AppContext, filtering ledgers, accounts and vouchers by group and type ids.
 * Instance methods are reached through the lazily created singleton from getInstance, while static
 * ones need no instance; the department name cache lasts until resetDepartments clears it.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.Division;
import com.as.common.FilterEntry;
import com.as.common.GroupMain;
import com.as.common.SelectOption;
import com.as.common.Totals;
import com.as.common.VoucherFormat;
import com.as.common.messages.AccountDetail;
import com.as.common.messages.AccountItem;
import com.as.common.messages.Account;
import com.as.common.messages.DeviceMessage;
import com.as.common.messages.DiscountRecord;
import com.as.common.messages.InventoryBalance;
import com.as.common.messages.LabelEntry;
import com.as.common.messages.LabelRecord;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.SlipSetting;
import com.as.common.messages.StoreMessage;
import com.as.common.messages.UserRecord;
import com.as.common.messages.VoucherSetting;
import com.as.common.utils.DateHelper;
import com.as.common.utils.StringHelper;
import com.as.common.utils.VectorUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Optional;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * The class is final and its constructor is private, so the only instance is the one handed out by
 * getInstance, which holds every instance-level cache; static members need no instance at all.
 */
public final class OptionLists {

    /**
     * Set on the first getInstance call and kept for the life of the class; it owns the department
     * name cache and all the instance-level WeakReference caches below.
     */
    private static OptionLists instance;

    private OptionLists() {
    }

    /**
     * Creates the singleton lazily on first use and returns that same object on every later call,
     * so instance caches fill once and are then shared by all callers.
     */
    public static OptionLists getInstance() {
        if (instance == null) {
            instance = new OptionLists();
        }
        return instance;
    }

    /**
     * Returns a shallow copy that the caller may change without altering the source; a null source
     * gives a new empty list. cachedPartyNames relies on the null case while its cache is still
     * unbuilt, and ledgerNames also returns its result through here.
     */
    public static ArrayList copyList(ArrayList source) {
        ArrayList copy;

        if (source == null) {
            copy = new ArrayList();
        } else {
            // ArrayList.clone copies the backing array but shares the element objects, so the
            // strings in both lists are the same instances.
            copy = (ArrayList) source.clone();
        }
        return copy;

    }
    /**
     * Trimmed names of the group mains the user may see, built by cachedPartyNames on first demand
     * and kept until resetDepartments sets it back to null.
     */
    private ArrayList<String> departmentNames = null;

    /**
     * Only the trimmed key "DepartmentsList" drops the department cache, so the next
     * cachedPartyNames call rebuilds it from the session; any other key leaves it in place. The
     * key must not be null, because trim is called on it.
     */
    public final void resetDepartments(String kind) {
        if (kind.trim().equals("DepartmentsList")) {
            departmentNames = null;
        }
    }

    /**
     * Returns the twelve sale type labels in display order, building them only when the weakly
     * held list has been collected or never built.
     */
    public final ArrayList<String> saleTypes() {
        // saleTypeCache is declared further down. While the list is strongly reachable every
        // caller gets the same instance, so an entry added by one caller is seen by later callers
        // until the list is collected and rebuilt.
        ArrayList<String> types = saleTypeCache != null ? saleTypeCache.get() : null;
        if (types == null) {
            types = new ArrayList<>(15);
            types.add("Supply");
            types.add("Imoprt");
            types.add("Export");
            types.add("Job Work");
            types.add("For Own Use");
            types.add("Job Work Returns");
            types.add("Sales Return");
            types.add("Others");
            types.add("SKD");
            types.add("Line Sales");
            types.add("Recipient Not Known");
            types.add("Exhibitions or Fairs");
            saleTypeCache = new WeakReference<>(types);
        }
        return types;
    }

    /**
     * Builds a fresh list on each call, so callers may change it freely; the list order matches
     * the codes 1 to 4 that groupByCode returns for the first four labels.
     */
    public static ArrayList groupByOptions(String option) {
        ArrayList<String> groupByOptions = new ArrayList<>();
        groupByOptions.add("On Item");
        groupByOptions.add("On Type");
        groupByOptions.add("On Style");
        groupByOptions.add("On Remarks");
        // The supplier grouping is offered only when the caller passes exactly "On Sales"; a null
        // or any other option yields just the four base entries.
        if ((option != null) && (option.equals("On Sales"))) {
            groupByOptions.add("On Supplier");
        }
        return groupByOptions;
    }

    /**
     * Turns a grouping label from groupByOptions into its stored code. No label maps to 5, "On
     * Supplier" maps to 6, and an unknown label falls back to 1, the same as "On Item".
     */
    public static int groupByCode(String value) {
        int code = 1;
        // A switch on a String throws NullPointerException for null, so value must be set before
        // this is called.
        switch (value) {
            case "On Item":
                code = 1;
                break;
            case "On Type":
                code = 2;
                break;
            case "On Style":
                code = 3;
                break;
            case "On Remarks":
                code = 4;
                break;
            case "On Supplier":
                code = 6;
                break;
        }
        return code;
    }
    /**
     * Static, unlike the other caches, so the symptom category list is shared across the whole
     * class rather than held by the singleton.
     */
    private static WeakReference<ArrayList<CacheEntry>> symptomCategoryCache = null;

    /**
     * Returns fifteen fixed categories with ids 1 to 15 in display order; the list is rebuilt only
     * after the weak reference has been cleared.
     */
    public static ArrayList<CacheEntry> symptomCategories() {
        ArrayList<CacheEntry> categories = symptomCategoryCache != null ? symptomCategoryCache.get() : null;
        if (categories == null) {
            categories = new ArrayList<>(17);
            categories.add(new CacheEntry("Symptoms", "SYMPTOMS", 1L, null, false));
            categories.add(new CacheEntry("History Of Present Illness", "PRESENT_ILLNESS", 2L, null, false));
            categories.add(new CacheEntry("History Of Past Illness", "PAST_ILLNESS", 3L, null, false));
            categories.add(new CacheEntry("Family History", "FAMILY_HISTORY", 4L, null, false));
            categories.add(new CacheEntry("Present & Socio-economic History", "PSHISTORY", 5L, null, false));
            categories.add(new CacheEntry("Mensuration & Obstetric History", "MOH", 6L, null, false));
            categories.add(new CacheEntry("Astha Vidha Pariksha", "AVP", 7L, null, false));
            categories.add(new CacheEntry("Dashvidha Pariksha", "DVP", 8L, null, false));
            categories.add(new CacheEntry("Samprapti Ghatak", "SAMPRAPTI_G", 9L, null, false));
            categories.add(new CacheEntry("General Physical Examination", "GPE", 10L, null, false));
            categories.add(new CacheEntry("Systemic & Local Examination", "LOCAL_EXAM", 11L, null, false));
            categories.add(new CacheEntry("Test Suggested", "TEST_S", 12L, null, false));
            categories.add(new CacheEntry("Diagnosis", "DIAGNOSE", 13L, null, false));
            categories.add(new CacheEntry("Treatment", "TREATMENT", 14L, null, false));
            categories.add(new CacheEntry("Diet Chart", "DIET_CHART", 15L, null, false));
            symptomCategoryCache = new WeakReference<>(categories);
        }
        return categories;

    }

    /**
     * Holds the lab test categories weakly; what they contain depends on the company setting read
     * at build time.
     */
    private WeakReference<Vector<CacheEntry>> labTestCategoryCache = null;

    /**
     * Returns five lab test category entries when the company has lab tests enabled, otherwise an
     * empty vector. Either result is cached.
     */
    public final Vector<CacheEntry> labTestCategories() {
        Vector<CacheEntry> labTestCategories = labTestCategoryCache != null ? labTestCategoryCache.get() : null;
        if (labTestCategories == null) {
            labTestCategories = new Vector<>();
            // The company flag is read only while the list is being built, so a changed setting
            // takes effect after the cached vector has been collected and rebuilt.
            if (ClientSession.getInstance().getCompanyMessage().hasLabTests()) {
                labTestCategories.add(new CacheEntry("Lab Tests", "Finished Goods", 1L, "I", true));
                labTestCategories.add(new CacheEntry("Hematology", "Lab Tests", 1L, "I", true));
                labTestCategories.add(new CacheEntry("Serology", "Lab Tests", 1L, "I", true));
                labTestCategories.add(new CacheEntry("Hormones", "Lab Tests", 1L, "I", true));
                labTestCategories.add(new CacheEntry("X-Rays", "Lab Tests", 1L, "I", true));
            }
            labTestCategoryCache = new WeakReference<>(labTestCategories);
        }
        return labTestCategories;
    }

    /**
     * Weakly held list of the built-in ledger account entries; two of those entries depend on
     * company settings read at build time.
     */
    private WeakReference<Vector<CacheEntry>> ledgerAccountCache = null;

    /**
     * Builds the built-in ledger account entries with ids 2 to 11 and caches them; the id 5 entry
     * exists only when interest is enabled.
     */
    public final Vector<CacheEntry> ledgerAccountCategories() {
        Vector<CacheEntry> ledgerAccounts = ledgerAccountCache != null ? ledgerAccountCache.get() : null;
        if (ledgerAccounts == null) {
            ledgerAccounts = new Vector<>(15);
            ledgerAccounts.add(new CacheEntry("Forex Profit Loss Account", "Other Incomes", 2L, "B", true));
            ledgerAccounts.add(new CacheEntry("Production Wages Account", "Wages", 3L, "B", true));
            ledgerAccounts.add(new CacheEntry("Unallocated Profit & Loss", "Retained Earnings", 4L, "B", true));
            // Without interest the list simply has no id 5 entry, so callers must look entries up
            // by id rather than by position.
            if (ClientSession.getInstance().getCompanyMessage().isInterestEnabled()) {
                ledgerAccounts.add(new CacheEntry("Interest", "Financial Costs", 5L, "L", true));
            }
            ledgerAccounts.add(new CacheEntry("SGST", "Statutory Liabilities", 6L, "L", true));
            ledgerAccounts.add(new CacheEntry("CGST", "Statutory Liabilities", 7L, "L", true));
            ledgerAccounts.add(new CacheEntry("IGST", "Statutory Liabilities", 8L, "L", true));
            ledgerAccounts.add(new CacheEntry("UTGST", "Statutory Liabilities", 9L, "L", true));
            ledgerAccounts.add(new CacheEntry("GST Cess", "Statutory Liabilities", 10L, "L", true));
            // Entry 11 takes one of two names depending on whether the company country code equals
            // 13; its id and group text stay the same either way.
            if (ClientSession.getInstance().getCompanyMessage().getCountryCode() == 13L) {
                ledgerAccounts.add(new CacheEntry("Super Payable", "Statutory Liabilities", 11L, "L", true));
            } else {
                ledgerAccounts.add(new CacheEntry("PF Payable", "Statutory Liabilities", 11L, "L", true));
            }
            ledgerAccountCache = new WeakReference<>(ledgerAccounts);
        }
        return ledgerAccounts;
    }
    /**
     * Weak cache for the seven status entries that statusOptions builds.
     */
    private WeakReference<Vector<CacheEntry>> statusCache = null;

    /**
     * Returns seven status entries in display order; statusCodeFor and statusLabelFor search this
     * list, so both of them fill the cache on first use.
     */
    public final Vector<CacheEntry> statusOptions() {
        Vector<CacheEntry> statusOptions = statusCache != null ? statusCache.get() : null;
        if (statusOptions == null) {
            statusOptions = new Vector<>();
            statusOptions.add(new CacheEntry("New", "N", 0L));
            statusOptions.add(new CacheEntry("Deleted", "D", 0L));
            statusOptions.add(new CacheEntry("Registered", "R", 0L));
            statusOptions.add(new CacheEntry("Interview Planned", "I", 0L));
            statusOptions.add(new CacheEntry("Selected", "S", 0L));
            statusOptions.add(new CacheEntry("Joined", "J", 0L));
            statusOptions.add(new CacheEntry("Unwilling", "U", 0L));
            statusCache = new WeakReference<>(statusOptions);
        }
        return statusOptions;
    }

    /**
     * Scans the status entries for one whose code equals the argument and returns that entry's
     * name. A code that matches nothing, null included, falls back to "New".
     */
    public final String statusCodeFor(String code) {
        Vector<CacheEntry> statusOptions = statusOptions();
        for (CacheEntry status : statusOptions) {
            if (status.getCode().equals(code)) {
                return (status).getName();
            }
        }
        return "New";
    }

    /**
     * The reverse of statusCodeFor: finds the entry whose name equals the label and returns its
     * code. A null or unknown label gives "N".
     */
    public final String statusLabelFor(String lable) {
        if (lable != null) {
            Vector<CacheEntry> statusOptions = statusOptions();
            for (CacheEntry status : statusOptions) {
                if ((status).getName().equals(lable)) {
                    return status.getCode();
                }
            }
        }
        return "N";
    }

    /**
     * Builds the two password modes afresh on each call; their ids 0 and 1 distinguish the modes.
     */
    public static Vector<CacheEntry> passwordModes() {
        Vector<CacheEntry> modes = new Vector<>();
        modes.add(new CacheEntry("Simple", "Simple password set ", 0L));
        modes.add(new CacheEntry("Token", "New Authentication Token separately handled", 1L));
        return modes;
    }

    /**
     * Loads the account combo box according to the slip setting's mode and returns the list it was
     * given. For mode 2 and unknown modes the returned list is empty, even when the combo itself
     * was filled.
     */
    public final ArrayList fillCreditOptions(AccountComboBox cmb_accountNames, String saleMode, SlipSetting slipSetting) {
        ArrayList accountNames = new ArrayList();
        // Clears the current selection first, so a mode that fills nothing leaves the combo with
        // no selection.
        cmb_accountNames.setSelectedValue("");
        if ((saleMode != null) && (slipSetting != null)) {
            // The mode branches apply only when both saleMode and slipSetting are present;
            // otherwise the else branch below behaves like mode 0.
            switch (slipSetting.getMode()) {
                case 0:
                    // cachedAccountLabels returns a fresh list, so adding the extra "Credit
                    // Invoice" entry does not alter any cached data.
                    accountNames = cachedAccountLabels();
                    accountNames.add("Credit Invoice");
                    cmb_accountNames.setItems(accountNames);
                    cmb_accountNames.setSelectedValue("Credit Invoice");
                    break;
                // Mode 1 offers the single "Credit Invoice" entry and selects it.
                case 1:
                    accountNames.add("Credit Invoice");
                    cmb_accountNames.setItems(accountNames);
                    cmb_accountNames.setSelectedValue((String) accountNames.get(0));
                    // This is the only path here that changes whether new values may be typed;
                    // mode 1 turns that off.
                    cmb_accountNames.setAllowNew(false);
                    break;
                // Mode 2 lists the account labels and selects the first one when there is any, but
                // accountNames stays the empty list created above, so the caller receives an empty
                // result.
                case 2:
                    cmb_accountNames.setItems(cachedAccountLabels());
                    // Each cachedAccountLabels call rebuilds the list from MessageCache, so the
                    // emptiness check and the first-item lookup each read a new copy.
                    if (!cachedAccountLabels().isEmpty()) {
                        cmb_accountNames.setSelectedValue((String) cachedAccountLabels().get(0));
                    }
                    break;
                // Any other mode leaves the combo with no items set by this method and no
                // selection.
                default:
                    break;
            }
        } else {
            // With no sale mode or no slip setting, the combo gets every account label plus
            // "Credit Invoice", which is then selected.
            accountNames = cachedAccountLabels();
            accountNames.add("Credit Invoice");
            cmb_accountNames.setItems(accountNames);
            cmb_accountNames.setSelectedValue("Credit Invoice");
        }
        return accountNames;
    }

    /**
     * Reads the semicolon-separated account id list from the slip setting stored under the given
     * id and returns the ids in order; a missing setting or id list yields an empty list.
     */
    public static ArrayList<Long> accountIdsFor(long id) {
        ArrayList<Long> accountIds = new ArrayList<>();
        // getSlipSettingsById is keyed by the id passed in; an id with no setting leaves options
        // null and skips the parsing.
        SlipSetting options = (SlipSetting) ClientSession.getInstance().getSlipSettingsById().get(id);
        if ((options != null) && (options.getIdList() != null)) {
            // For example, an id list of "12; 15" splits into "12" and " 15".
            String[] accountIdListStr = options.getIdList().split(";");
            for (String accountIdStr : accountIdListStr) {
                if (accountIdStr != null) {
                    // Each token is trimmed, parsed through DateFormatter.parseAmount and
                    // truncated by longValue, so the example yields 12 and 15.
                    accountIds.add(DateFormatter.parseAmount(accountIdStr.trim()).longValue());
                }
            }
        }
        return accountIds;
    }

    /**
     * Returns the names of balance groups outside ten excluded category ids. The result follows
     * the key order of the session's name table, which is not sorted.
     */
    public final ArrayList ledgerNames() {
        ArrayList accounts = new ArrayList();
        // Enumerates the keys of the same table that is read on the next lines, so each key finds
        // its own group.
        Enumeration eKeys = ClientSession.getInstance().getBalanceRefsByName().keys();
        while (eKeys.hasMoreElements()) {
            String str = eKeys.nextElement().toString();
            ItemGroup group = (ItemGroup) ClientSession.getInstance().getBalanceRefsByName().get(str);
            // A group is kept only when it exists and its category id is none of the ten listed
            // here; this set differs from reservedGroupIds and excludedIds.
            if (group != null && group.getCategoryId() != 29L && group.getCategoryId() != 30L
                    && group.getCategoryId() != 31L && group.getCategoryId() != 60L
                    && group.getCategoryId() != 84L && group.getCategoryId() != 80L
                    && group.getCategoryId() != 11L && group.getCategoryId() != 7L
                    && group.getCategoryId() != 70L && group.getCategoryId() != 82L) {
                accounts.add(str);
            }
        }
        // The list is already new, and copyList returns a further shallow copy of it.
        return copyList(accounts);
    }

    /**
     * Returns a fresh list of the six consecutive group ids from 54 to 59 each time, so callers
     * may modify it.
     */
    public static ArrayList<Long> groupIds54To59() {
        ArrayList<Long> groupIds = new ArrayList<>();
        groupIds.add(54L);
        groupIds.add(55L);
        groupIds.add(56L);
        groupIds.add(57L);
        groupIds.add(58L);
        groupIds.add(59L);

        return groupIds;
    }

    /**
     * Returns a fresh list of eight group ids: the first three, then four more, then one last.
     */
    public static ArrayList<Long> groupIds23To68() {
        ArrayList<Long> groupIds = new ArrayList<>();
        groupIds.add(23L);
        groupIds.add(24L);
        groupIds.add(25L);
        groupIds.add(38L);
        groupIds.add(39L);
        groupIds.add(40L);
        groupIds.add(41L);
        groupIds.add(68L);

        return groupIds;
    }

    /**
     * Fresh list of four group ids, kept in the order shown rather than sorted.
     */
    public static ArrayList<Long> groupIds4To35() {
        ArrayList<Long> groupIds = new ArrayList<>();
        groupIds.add(22L);
        groupIds.add(32L);
        groupIds.add(35L);
        groupIds.add(4L);
        return groupIds;
    }

    /**
     * Category ids that reportAccounts drops in addition to its other filters when the company app
     * code is 2; a fresh list is built on each call.
     */
    public static ArrayList<Long> retailExcludedGroupIds() {
        ArrayList<Long> groupIds = new ArrayList<>();
        groupIds.add(3L);
        groupIds.add(20L);
        groupIds.add(21L);
        groupIds.add(33L);
        groupIds.add(63L);
        groupIds.add(74L);
        groupIds.add(64L);
        groupIds.add(65L);
        groupIds.add(66L);
        groupIds.add(67L);
        return groupIds;
    }

    /**
     * Six category ids that reportAccounts and reportAccountsWithBalance always leave out; the
     * list is rebuilt on each call.
     */
    public static ArrayList<Long> reservedGroupIds() {
        ArrayList<Long> groupIds = new ArrayList<>();
        groupIds.add(31L);
        groupIds.add(30L);
        groupIds.add(80L);
        groupIds.add(60L);
        groupIds.add(29L);
        groupIds.add(84L);
        return groupIds;
    }

    /**
     * Returns ledger names for reports, skipping groups whose category id appears in any of four
     * id lists or whose type matches type 8 or 85, with extra exclusions when the company app code
     * is 2.
     */
    public final ArrayList reportAccounts() {
        ArrayList accounts = new ArrayList();
        Vector allLedgers = ClientSession.getInstance().getLedgerRefs();
        for (int i = 0; i < allLedgers.size(); i++) {
            ItemGroup group = (ItemGroup) allLedgers.elementAt(i);
            // reservedGroupIds builds a new list for every ledger tested, while excludedIds,
            // reportIds and includedIds return their cached lists.
            if (!reservedGroupIds().contains(group.getCategoryId()) && !this.excludedIds().contains(group.getCategoryId())
                    && !this.reportIds().contains(group.getCategoryId()) && !this.includedIds().contains(group.getCategoryId()) && !MessageCache.hasAnyType(group.getTypeId(), 8L, 85L)) {
                // The retail exclusion list is checked only after every shared filter has passed,
                // and only for app code 2; for other codes those categories stay in the result.
                if (ClientSession.getInstance().getCompanyMessage().getAppCode() == 2) {
                    if (retailExcludedGroupIds().contains(group.getCategoryId())) {
                        continue;
                    }
                }
                accounts.add(group.getName());
            }

        }

        return accounts;
    }

    /**
     * Same filtering as reportAccounts without the app code rule, and a ledger is kept only when
     * its quantity is above zero.
     */
    public final ArrayList reportAccountsWithBalance() {
        ArrayList accounts = new ArrayList();
        Vector allLedgers = ClientSession.getInstance().getLedgerRefs();
        for (int i = 0; i < allLedgers.size(); i++) {
            ItemGroup group = (ItemGroup) allLedgers.elementAt(i);
            // The two type tests check 85 and 8 separately, which excludes the same types as the
            // single two-type call in reportAccounts.
            if (!reservedGroupIds().contains(group.getCategoryId()) && !this.excludedIds().contains(group.getCategoryId()) && !this.reportIds().contains(group.getCategoryId()) && !this.includedIds().contains(group.getCategoryId()) && !MessageCache.hasAnyType(group.getTypeId(), new long[]{85L}) && !MessageCache.hasAnyType(group.getTypeId(), new long[]{8L}) && group.getQuantity() > 0L) {
                accounts.add(group.getName());
            }
        }
        return accounts;
    }

    /**
     * Fresh list of eleven fixed keywords in their given order, including both "n/a" and "na".
     */
    public static ArrayList<String> storeKeywords() {
        ArrayList<String> keywords = new ArrayList<>(15);
        keywords.add("store");
        keywords.add("recieved back");
        keywords.add("departments");
        keywords.add("Jobs");
        keywords.add("quality checks");
        keywords.add("processes");
        keywords.add("worker");
        keywords.add("student");
        keywords.add("all");
        keywords.add("n/a");
        keywords.add("na");
        return keywords;
    }
    /**
     * Weakly held list of the eighteen category ids returned by excludedIds.
     */
    private WeakReference<ArrayList<Long>> excludedIdCache = null;

    /**
     * Returns eighteen category ids that the report account filters leave out; the list is shared
     * while it stays reachable.
     */
    public final ArrayList<Long> excludedIds() {
        ArrayList<Long> ids = excludedIdCache != null ? excludedIdCache.get() : null;
        if (ids == null) {
            ids = new ArrayList<>(20);
            ids.add(Long.valueOf(1L));
            ids.add(Long.valueOf(43L));
            ids.add(Long.valueOf(73L));
            ids.add(Long.valueOf(69L));
            ids.add(Long.valueOf(71L));
            ids.add(Long.valueOf(10L));
            ids.add(Long.valueOf(42L));
            ids.add(Long.valueOf(44L));
            ids.add(Long.valueOf(3L));
            ids.add(Long.valueOf(74L));
            ids.add(Long.valueOf(83L));
            ids.add(Long.valueOf(82L));
            ids.add(Long.valueOf(5L));
            ids.add(Long.valueOf(18L));
            ids.add(Long.valueOf(16L));
            ids.add(Long.valueOf(4L));
            ids.add(Long.valueOf(19L));
            ids.add(Long.valueOf(84L));
            excludedIdCache = new WeakReference<>(ids);
        }
        return ids;
    }
    /**
     * Weakly held list of the two category ids returned by includedIds.
     */
    private WeakReference<ArrayList<Long>> includedIdCache = null;

    /**
     * Returns ids 32 and 63, which the report filters also leave out despite the method name.
     */
    public final ArrayList<Long> includedIds() {
        ArrayList<Long> ids = includedIdCache != null ? includedIdCache.get() : null;
        if (ids == null) {
            ids = new ArrayList<>(5);
            ids.add(32L);
            ids.add(63L);
            includedIdCache = new WeakReference<>(ids);
        }
        return ids;
    }
    /**
     * Weakly held list of the three ids returned by reportIds.
     */
    private WeakReference<ArrayList<Long>> reportIdCache = null;

    /**
     * Returns ids 22, 20 and 21 through a raw ArrayList type; the report filters use it only for
     * contains checks.
     */
    public final ArrayList reportIds() {
        ArrayList<Long> ids = reportIdCache != null ? reportIdCache.get() : null;
        if (ids == null) {
            ids = new ArrayList<>(5);
            ids.add(22L);

            ids.add(20L);
            ids.add(21L);
            reportIdCache = new WeakReference<>(ids);
        }
        return ids;
    }

    /**
     * Maps a trimmed reason label to its code. Codes are not in label order: "Credit Approval
     * Pending" is 6 and "Customer account overdue" is 5. An unknown label gives 0, which reads
     * back as "Out of stock".
     */
    public static long reasonCodeFor(String name) {
        long reasonCode = 0;
        // trim lets labels with surrounding spaces match; a null name throws here.
        switch (name.trim()) {
            case "Out of stock":
                reasonCode = 0L;
                break;
            case "Gone to Another Hotel":
                reasonCode = 1L;
                break;
            case "Program Canceled":
                reasonCode = 2L;
                break;
            case "Price too high":
                reasonCode = 3L;
                break;
            case "No Room Availability":
                reasonCode = 4L;
                break;
            case "Credit Approval Pending":
                reasonCode = 6L;
                break;
            case "Customer account overdue":
                reasonCode = 5L;
                break;
            case "Program Postponed":
                reasonCode = 7L;
                break;
        }
        return reasonCode;
    }

    /**
     * The reverse of reasonCodeFor for codes 0 to 7; any other code gives an empty string, so
     * reasonLabel(reasonCodeFor(x)) returns x for every listed label.
     */
    public static String reasonLabel(long id) {
        String name = "";
        // The long id is narrowed to int before matching, so only its low 32 bits count.
        switch ((int) id) {
            case 0:
                name = "Out of stock";
                break;
            case 1:
                name = "Gone to Another Hotel";
                break;
            case 2:
                name = "Program Canceled";
                break;
            case 3:
                name = "Price too high";
                break;
            case 4:
                name = "No Room Availability";
                break;
            case 5:
                name = "Customer account overdue";
                break;
            case 6:
                name = "Credit Approval Pending";
                break;
            case 7:
                name = "Program Postponed";
                break;
        }
        return name;
    }

    /**
     * Collects the names of the session's filter entries in their stored order, adding "All" last
     * when isAll is set.
     */
    public static ArrayList partyNames(boolean isAll) {
        ArrayList names = new ArrayList();
        ClientSession.getInstance().getFilters2().forEach(filter -> {
            names.add(filter.getName());
        });
        if (isAll) {
            names.add("All");
        }
        return names;
    }

    /**
     * Looks up the id of the first filter entry with exactly this name. "All" maps to -1, and a
     * name that matches nothing gives 0.
     */
    public static long partyIdByName(String name) {
        long id = 0;
        // This check runs before the search, so a filter that is itself named "All" can never be
        // found by name.
        if (name.equals("All")) {
            return -1L;
        }
        for (FilterEntry filter : ClientSession.getInstance().getFilters2()) {
            if (filter.getName().equals(name)) {
                id = filter.getId();
                break;
            }
        }
        return id;
    }

    /**
     * Returns the name of the first filter entry with this id, or an empty string when none has
     * it; partyIdByName's -1 for "All" therefore maps back to "".
     */
    public static String partyNameById(long id) {
        String name = "";
        for (FilterEntry filter : ClientSession.getInstance().getFilters2()) {
            if (filter.getId() == id) {
                name = filter.getName();
                break;
            }
        }

        return name;
    }

    /**
     * Turns a voucher type code of one or two letters into a display name after trimming.
     * Unmatched codes, the empty string included, give "ALL".
     */
    public static String voucherTypeLabel(String modeOfPackage) {
        String vochTypes = "ALL";
        // Two-letter codes such as "SR" match only as whole strings, so "SR" is never read as "S".
        switch (modeOfPackage.trim()) {
            case "B":
                vochTypes = "Institute Voucher";
                break;
            case "O":
                vochTypes = "Outsource Voucher";
                break;
            case "F":
                vochTypes = "Jobwork Voucher";
                break;
            case "W":
                vochTypes = "Production Voucher";
                break;
            case "J":
                vochTypes = "Journal Voucher";
                break;
            case "P":
                vochTypes = "Payment Voucher";
                break;
            case "R":
                vochTypes = "Receipt Voucher";
                break;
            case "C":
                vochTypes = "Contra Voucher";
                break;
            case "S":
                vochTypes = "Sale Voucher";
                break;
            case "I":
                vochTypes = "Purchase Voucher";
                break;
            case "G":
                vochTypes = "Service Invoice";
                break;
            case "SR":
                vochTypes = "Sale Return";
                break;
            case "PR":
                vochTypes = "Purchase Return";
                break;
            case "M":
                vochTypes = "Service Sale";
                break;
        }
        return vochTypes;
    }

    /**
     * Lists the label of every message in the session's second cash message vector, in order and
     * with no permission check.
     */
    public static ArrayList branchNames() {
        ArrayList names = new ArrayList();
        Vector people = ClientSession.getInstance().getCashMessages2();
        for (int i = 0; i < people.size(); i++) {
            names.add(((StoreMessage) people.elementAt(i)).getLabel());
        }
        return names;
    }

    /**
     * Like branchNames, but keeps only stores whose code MessageCache.isAllowed accepts for the
     * current user.
     */
    public final ArrayList storeNamesForUser() {
        ArrayList names = new ArrayList();
        Vector people = ClientSession.getInstance().getCashMessages2();
        for (int i = 0; i < people.size(); i++) {
            StoreMessage message = (StoreMessage) people.elementAt(i);
            // A store that fails the permission check is dropped before the branch mode test runs.
            if (MessageCache.isAllowed(message.getCode())) {
                if (ClientSession.getInstance().getCompanyMessage().isBranchStoreMode()) {
                    // result is not used; the store entry is still added
                    message.getLabel().equals("Store");
                }
                names.add(message.getLabel());
            }
        }
        return names;
    }

    /**
     * Weak cache for saleTypes; declared here although saleTypes appears near the top of the
     * class.
     */
    private WeakReference<ArrayList<String>> saleTypeCache = null;
    /**
     * Weak cache for statementTypes; the agency entries it holds depend on the company setting
     * read at build time.
     */
    private WeakReference<ArrayList<String>> statementNameCache = null;

    /**
     * Builds the statement type names in display order: 67 entries, or 73 when agency support is
     * enabled when the list is built.
     */
    public final ArrayList<String> statementTypes() {
        ArrayList<String> names = statementNameCache != null ? statementNameCache.get() : null;
        if (names == null) {
            names = new ArrayList<>(80);
            names.add("Simple Statement");
            names.add("Invoice wise Statement");
            names.add("Detail Statement");
            names.add("Groupwise Sale Summary");
            names.add("Groupwise Statement");
            names.add("Groupwise Statement(H)");
            names.add("Item Detail Statement");
            names.add("Virtual Groupwise Statement(H)");
            names.add("OverDue Calculation Sale");
            names.add("OverDue Calculation Purchase");
            names.add("Quantity Amount Print");
            names.add("Consolidate OverDue Calculation Sale");
            names.add("Groupwise Statement Detail");
            names.add("Groupwise Delivery Detail");
            names.add("Simple Statement With Days");
            names.add("Consolidate Total Overdue Calculation");
            names.add("Groupwise Statement with Discount(H)");
            names.add("Consolidate OverDue Calculation Purchase");
            names.add("Groupwise Statement(H) without D.Mode");
            names.add("Print Multiple Bills(Item)");
            names.add("Print Multiple Bills(Type)");
            names.add("Print Multiple Bills(Style)");
            names.add("Book Wise Statement");
            names.add("Item Wise Over Due");
            names.add("Simple Statement Confirmation");
            names.add("Invoice wise Statement Total");
            names.add("Vouchar Wise Print");
            names.add("Simple Statement With Summary");
            names.add("Simple Statement With interest");
            names.add("Invoice wise Statement Net Balance");
            names.add("Book Wise Statement With Out Discount");
            names.add("Sale Person Report Consolidate");
            names.add("Item Wise Over Due Purchase");
            names.add("Item Detail Statement With days");
            names.add("Virtual Groupwise Statement Vertical");
            names.add("Item Detail Statement Tabular");
            names.add("Traders Report");
            names.add("Simple Statement with Opening Details");
            names.add("Item Detail Statement Wages");
            names.add("Item Detail Item Wise Qty");
            names.add("Groupwise Statement WithOut Ajustment");
            names.add("Sale Adjustment Print (H)");
            names.add("Sale Adjustment Taxes (H)");
            names.add("Invoice Wise Tax Wise Detail (H)");
            names.add("Simple Statement With Clear Date");
            names.add("Sale Print WithOut Adjustment (H)");
            names.add("Groupwise Delivery Detail Vertical");
            names.add("Sale Adjustment Print With Com Bal (H)");
            names.add("Traders Report Item Wise");
            names.add("Print Horizontal Summary");
            names.add("Sale Print WithOut Adjustment (H) With Discount");
            names.add("Invoice wise Statement Net Balance Adjustment");
            names.add("Sale Adjustment Taxes (H) With Qty");
            names.add("Sale Adjustment Print With Sale Return");
            names.add("Book Wise Statement Com Bal");
            names.add("Groupwise Statement(H) Taxes");
            names.add("Delivery Detail Summary");
            names.add("Sale Adjustment Print Nett Amt With Sale Return");
            names.add("Voucher Wise Print");
            names.add("Sale Adjustment Print Without Summary");
            names.add("Sale Adjustment Taxes Vertical");
            names.add("Sale Adjustment Print With Com Bal (H) Summary");
            names.add("Com Bal Summary");
            // The six agency entries are inserted before the last four general entries, so
            // positions of those four shift by six when agency is on.
            if (ClientSession.getInstance().getCompanyMessage().isAgencyEnabled()) {
                names.add("OverDue Agency Statement");
                names.add("OverDue Purchase Agency Statement");
                names.add("Agency Group Wise Sale Statement");
                names.add("Agency Ledger Wise Detail");
                names.add("Sale Adjustment Print (H) Agency");
                names.add("Invoice wise Statement Agency");
            }
            names.add("Sale Adjustment Print With Com Bal (H) Payable Summary");
            names.add("Intrest Statement Cr Dr");
            names.add("Sale Adjustment Print Nett Amt With Sale Return & Other Details");
            names.add("Sale Adjustment Print With Com Bal (V)");

            statementNameCache = new WeakReference<>(names);
        }
        return names;
    }

    /**
     * Maps the first ten statement codes to names. Any other code returns its own digits, for
     * example 12 becomes "12", so callers never get an empty label.
     */
    public static String statementLabel(int type) {
        String label = "";
        switch (type) {
            case 1:
                label = "Simple Statement";
                break;
            case 2:
                label = "Invoice wise Statement";
                break;
            case 3:
                label = "Detail Statement";
                break;
            case 4:
                label = "Groupwise Sale Summary";
                break;
            case 5:
                label = "Groupwise Statement";
                break;
            case 6:
                label = "Groupwise Statement(H)";
                break;
            case 7:
                label = "Item Detail Statement";
                break;
            case 8:
                label = "Simple Statement With Days";
                break;
            case 9:
                label = "Sale Adjustment Print (H)";
                break;
            case 10:
                label = "Simple Statement With interest";
                break;
            default:
                // String.valueOf makes the fallback visible as a number rather than a blank entry.
                label = String.valueOf(type);
                break;
        }
        return label;
    }

    /**
     * Maps the three return reasons to codes 1082 to 1084; an unknown reason gives 1, which
     * returnReasonLabel shows as "1".
     */
    public static int returnReasonCode(String reason) {
        int code = 1;
        switch (reason) {
            case "Goods Damaged":
                code = 1082;
                break;
            case "Short Received":
                code = 1083;
                break;
            case "Without Order":
                code = 1084;
                break;
        }
        return code;
    }

    /**
     * The reverse of returnReasonCode; other codes come back as their digits. Codes 1082 and 1083
     * are shared with claimTypeCode, so the same number has a different label there.
     */
    public static String returnReasonLabel(int code) {
        String reason;
        switch (code) {
            case 1082:
                reason = "Goods Damaged";
                break;
            case 1083:
                reason = "Short Received";
                break;
            case 1084:
                reason = "Without Order";
                break;
            default:
                reason = String.valueOf(code);
                break;
        }
        return reason;
    }

    /**
     * Maps a medicine system name to 1 to 4 in the order of medicineSystems; an unknown name gives
     * 0.
     */
    public static int medicineSystemCode(String system) {
        int code = 0;
        switch (system) {
            case "Electro Homeopathy":
                code = 1;
                break;
            case "Homeopathy":
                code = 2;
                break;
            case "Allopathy":
                code = 3;
                break;
            case "Ayurveda":
                code = 4;
                break;
        }
        return code;
    }

    /**
     * The reverse of medicineSystemCode; 0 and any other unlisted code give null rather than an
     * empty string, so callers must check before using the result.
     */
    public static String medicineSystemLabel(int code) {
        String system = null;
        switch (code) {
            case 1:
                system = "Electro Homeopathy";
                break;
            case 2:
                system = "Homeopathy";
                break;
            case 3:
                system = "Allopathy";
                break;
            case 4:
                system = "Ayurveda";
                break;
        }
        return system;
    }

    /**
     * Fresh list whose positions plus one equal the codes from medicineSystemCode.
     */
    public static ArrayList<String> medicineSystems() {
        ArrayList<String> systems = new ArrayList<>();
        systems.add("Electro Homeopathy");
        systems.add("Homeopathy");
        systems.add("Allopathy");
        systems.add("Ayurveda");
        return systems;
    }

    /**
     * Maps a claim type to its code; the goods damaged and short received claims reuse 1082 and
     * 1083 from the return reasons. An unknown claim gives 0.
     */
    public static int claimTypeCode(String claim) {
        int code = 0;
        switch (claim) {
            case "Company Claim":
                code = 1092;
                break;
            case "Insurance Claim":
                code = 1093;
                break;
            case "Goods Damaged Claim":
                code = 1082;
                break;
            case "Short Recieved Claim":
                code = 1083;
                break;
        }
        return code;
    }

    /**
     * The reverse of claimTypeCode; 0 and unknown codes give null.
     */
    public static String claimTypeLabel(int code) {
        String claim = null;
        switch (code) {
            case 1082:
                claim = "Goods Damaged Claim";
                break;
            case 1083:
                claim = "Short Recieved Claim";
                break;
            case 1092:
                claim = "Company Claim";
                break;
            case 1093:
                claim = "Insurance Claim";
                break;
        }
        return claim;
    }

    // With groupId 0, wage accounts of items in positive groups are summed per group.
    public final Vector wageLedgers(long groupId) {
        // Collects the accounts into this vector; per-group totals are appended after the direct
        // entries.
        Vector ledgers = new Vector<>();
        HashMap<Long, BigDecimal> totalsByGroup = new HashMap<>();
        // The wages group is found by its exact name in the balance table, so renaming that group
        // makes this lookup fail.
        ItemGroup wagesGroup = (ItemGroup) ClientSession.getInstance().getBalanceRefsByName().get("Production Wages");
        // Without the group the user is told through an information dialog and an empty vector is
        // returned instead of an exception.
        if (wagesGroup == null) {
            DialogUtils.showInfo(null, "Production Wages group does not exists. Returning Back......");
            return ledgers;
        }
        // groupBalances returns the accounts filed directly under the wages group's type id,
        // followed by one totalled entry per visible child group.
        for (Object entry : groupBalances(wagesGroup.getTypeId(), false)) {
            Account account = (Account) entry;
            // Only entries tied to an item are used; each item is then looked up by its id in the
            // session's account items.
            if (account.getItemId() > 0L) {
                AccountItem item = (AccountItem) ClientSession.getInstance().getAccountItemsById().get(account.getItemId());
                // With groupId 0, for example two items of group 7 with balances 100 and 50 give
                // one total of 150 for group 7, and neither account is added on its own.
                if (groupId == 0L && item.getGroupId() > 0L) {
                    BigDecimal total = totalsByGroup.get(item.getGroupId());
                    // The first account of a group finds no total in the map yet;
                    // AdcNumberFormatter.setAmount turns both the running total and the balance
                    // into values that can be added.
                    BigDecimal sum = AdcNumberFormatter.getDefault().setAmount(total)
                            .add(AdcNumberFormatter.getDefault().setAmount(account.getBalance()));
                    totalsByGroup.put(item.getGroupId(), sum);
                    continue;
                }
                // With a nonzero groupId only items of exactly that group are kept, appended in
                // the order of the wage entries; with groupId 0, items in group 0 also land here.
                if (item.getGroupId() == groupId) {
                    ledgers.add(account);
                    continue;
                }
                // Items with a negative group are inserted at index 0, so they come first and in
                // reverse of their input order.
                if (groupId == 0L && item.getGroupId() < 0L) {
                    ledgers.add(0, account);
                }
            }
        }
        // One summary account per item group is appended at the end, in HashMap iteration order,
        // which is not sorted.
        if (totalsByGroup.size() > 0) {
            for (Map.Entry<Long, BigDecimal> entry : totalsByGroup.entrySet()) {
                Long key = entry.getKey();
                BigDecimal value = entry.getValue();
                // The group main supplies the display name; its id and the summed balance go onto
                // a new Account that is never stored in the session.
                GroupMain groupMain = ClientSession.getInstance().getGroupMainById(key.longValue());
                Account account = new Account();
                account.setSource(groupMain.getName());
                account.setGroupId(key);
                account.setBalance(value);
                ledgers.add(account);
            }
        }
        return ledgers;
    }

    // Balances of the group itself plus one totalled entry per visible child group.
    public static Vector groupBalances(long groupId, boolean inventory) {
        // balances collects both the group's own entries and the summary entries; totalsByGroup
        // keys running totals by each entry's own group id.
        Vector balances = new Vector<>();
        Hashtable<Long, Totals> totalsByGroup = new Hashtable<>();
        // Inventory mode reads the session's inventory balances and totals quantity and amount;
        // otherwise it reads the session entry list and totals balances only.
        if (inventory) {
            Vector inventoryBalances = ClientSession.getInstance().getInventoryBalances();
            // A null inventory vector adds no direct entries and no totals, so only the child loop
            // below runs, and it adds nothing.
            if (inventoryBalances != null) {
                for (InventoryBalance balance : (Vector<InventoryBalance>) inventoryBalances) {
                    // Entries filed directly under the requested group are returned as they are
                    // and never counted in any total.
                    if (balance.getGroupId() == groupId) {
                        balances.add(balance);
                        continue;
                    }
                    // Every other entry is summed under its own group id, so an entry in a
                    // grandchild group is totalled under the grandchild and never reaches the
                    // child's summary.
                    Totals totals = totalsByGroup.get(balance.getGroupId());
                    if (totals == null) {
                        totals = new Totals();
                    }
                    // DateFormatter.nonNull starts the sum from a usable value when the new Totals
                    // has no quantity or amount yet.
                    totals.setQuantity(DateFormatter.nonNull(totals.getQuantity()).add(balance.getQuantity()));
                    totals.setAmount(DateFormatter.nonNull(totals.getAmount()).add(balance.getAmount()));
                    totalsByGroup.put(balance.getGroupId(), totals);
                }
            }
        } else {
            // In account mode each element of the session entry list is cast to Account, so the
            // list must hold only Account objects.
            for (Object entry : ClientSession.getInstance().getEntryList()) {
                Account account = (Account) entry;
                if (account.getGroupId() == groupId) {
                    balances.add(account);
                    continue;
                }
                Totals totals = totalsByGroup.get(account.getGroupId());
                if (totals == null) {
                    totals = new Totals();
                }
                // Account totals carry an amount only; their quantity is never set.
                totals.setAmount(DateFormatter.nonNull(totals.getAmount()).add(account.getBalance()));
                totalsByGroup.put(account.getGroupId(), totals);
            }
        }
        // Summaries are emitted only for the direct children that getChildGroupIds returns, in
        // that order.
        for (Object child : ClientSession.getInstance().getChildGroupIds(groupId)) {
            Long childIdValue = (Long) child;
            long childId = childIdValue;
            ItemGroup ledger = (ItemGroup) ClientSession.getInstance().getLedgerRefsById().get(childId);
            // A child whose hidden flag is "Y" gets no summary even when it has totals; any other
            // flag, or none, counts as visible.
            if (ledger.getHiddenFlag() != null && ledger.getHiddenFlag().equals("Y")) {
                continue;
            }
            // Inventory summaries are marked with source "Inventory" and carry both quantity and
            // amount; children without totals add nothing.
            if (inventory) {
                Totals totals = totalsByGroup.get(childId);
                if (totals != null) {
                    InventoryBalance balance = new InventoryBalance();
                    balance.setSource("Inventory");
                    balance.setGroupId(childId);
                    balance.setAmount(totals.getAmount());
                    balance.setQuantity(totals.getQuantity());
                    balances.add(balance);
                }
                continue;
            }
            // Account summaries are marked with source "Accounts", which tells them apart from the
            // direct entries above.
            Totals totals = totalsByGroup.get(childId);
            if (totals != null) {
                Account account = new Account();
                account.setSource("Accounts");
                account.setGroupId(childId);
                account.setBalance(totals.getAmount());
                balances.add(account);
            }
        }
        return balances;
    }

    /**
     * Returns the names of inventory balances filed exactly under this group; child groups are not
     * searched, and a missing inventory vector gives an empty list.
     */
    public static ArrayList<String> inventoryNamesForGroup(long groupId) {
        Vector inventoryBalances = ClientSession.getInstance().getInventoryBalances();
        ArrayList names = new ArrayList<>();
        if (inventoryBalances != null) {
            for (InventoryBalance balance : (Vector<InventoryBalance>) inventoryBalances) {
                if (balance.getGroupId() == groupId) {
                    names.add(balance.getName());
                }
            }
        }
        return names;
    }

    /**
     * Lists production groups: the ledgers of the type of category 10, minus type 80 groups and
     * "Work in Process", with "All" appended on request.
     */
    public static ArrayList productionGroupNames(boolean hasAll) {
        ArrayList names = new ArrayList<>();
        Vector allLedgers = ClientSession.getInstance().getLedgerRefs();
        ItemGroup parent;
        Vector children;
        // All three conditions must hold, else the list stays empty; "All" is still appended below
        // when hasAll is set.
        if ((parent = (ItemGroup) ClientSession.getInstance().getCategoryRefsById().get(10L)) != null && allLedgers != null
                && (children = VectorUtils.childrenOfType(parent.getTypeId(), allLedgers)) != null) {
            for (int i = 0; i < children.size(); i++) {
                ItemGroup child = (ItemGroup) children.elementAt(i);
                // Names are trimmed before the "Work in Process" check and before being stored, so
                // padded names still match and come out clean.
                if (!MessageCache.hasAnyType(child.getTypeId(), new long[]{80L})
                        && !child.getName().trim().equals("Work in Process")) {
                    names.add(child.getName().trim());
                }
            }
        }
        // "All" goes last whether or not any production group was found.
        if (hasAll) {
            names.add("All");
        }
        return names;
    }

    /**
     * Lists the names of divisions whose parent id is not -1, in cache order; an empty or missing
     * division vector gives an empty list.
     */
    public static ArrayList divisionNames() {
        ArrayList names = new ArrayList<>();
        if (VectorUtils.hasElements(new Vector[]{ClientCache.getInstance().getDivisions()})) {
            for (int i = 0; i < ClientCache.getInstance().getDivisions().size(); i++) {
                Division division = (Division) ClientCache.getInstance().getDivisions().elementAt(i);
                // The test keeps only divisions that have a parent, so the top-level entry marked
                // -1 is left out.
                if (division.getParentId() != -1L) {
                    names.add(division.getName());
                }
            }
        }
        return names;
    }

    /**
     * Delegates to MessageCollectors.toNames over the cached account messages, collecting into a
     * new ArrayList.
     */
    public static ArrayList<String> cachedNameList() {
        return MessageCollectors.toNames(MessageCache.getInstance().getAccountMessages(), ArrayList::new);
    }

    /**
     * Gathers the account for each pending print request flagged as direct, in request order; with
     * no request vector the result is empty.
     */
    public static Vector<Account> directPrintAccounts() {
        Vector accounts = new Vector<>();
        Vector requests = AppContext.getInstance().getPrintRequests();
        if (requests != null) {
            for (int i = 0; i < requests.size(); i++) {
                PrintRequest request = (PrintRequest) requests.elementAt(i);
                // A request that names the same account twice adds that account twice, since
                // nothing here removes repeats.
                if (request.isDirectPrintRequest()) {
                    accounts.add(ClientSession.getInstance().getAccountsById().get(Long.valueOf(request.getAccountId())));
                }
            }
        }
        return accounts;
    }

    /**
     * Builds a new label list from the cached account messages on each call, so callers such as
     * fillCreditOptions may append to it; null messages give an empty list.
     */
    public static ArrayList cachedAccountLabels() {
        ArrayList labels = new ArrayList<>();
        Vector accounts = MessageCache.getInstance().getAccountMessages();
        if (accounts != null) {
            for (int i = 0; i < accounts.size(); i++) {
                labels.add(((Account) accounts.elementAt(i)).getLabel());
            }
        }
        return labels;
    }

    /**
     * Returns the names of active vouchers whose type fits the requested type, where types 1 and 5
     * form one family and 4, 6 and 9 another.
     */
    public static ArrayList activeVoucherNames(int type) {
        ArrayList names = new ArrayList<>();
        for (Object entry : ClientSession.getInstance().getVoucherSettings()) {
            VoucherSetting voucher = (VoucherSetting) entry;
            // The active flag must be exactly "Y". For example type 5 also picks type 1 vouchers,
            // and type 9 picks types 4 and 6, while any other type matches only itself.
            if (voucher.getActiveFlag() != null && voucher.getActiveFlag().equals("Y") && (voucher.getType() == type
                    || (type == 1 || type == 5) && (voucher.getType() == 1 || voucher.getType() == 5)
                    || (type == 6 || type == 4 || type == 9) && (voucher.getType() == 6 || voucher.getType() == 9 || voucher.getType() == 4))) {
                names.add(voucher.getName());
            }
        }
        return names;
    }

    /**
     * Returns the names of vouchers of type 7 or 8 in setting order, with no active flag check.
     */
    public static ArrayList specialVoucherNames(int type) {
        ArrayList names = new ArrayList<>();
        for (Object entry : ClientSession.getInstance().getVoucherSettings()) {
            VoucherSetting voucher = (VoucherSetting) entry;
            // Both types are kept at once, so the result mixes them in the order of the voucher
            // settings.
            if (voucher.getType() != 8 && voucher.getType() != 7) {
                continue;
            }
            names.add(voucher.getName());
        }
        return names;
    }

    /**
     * Fresh list of nine barcode source names in fixed order.
     */
    public static ArrayList barcodeSources() {
        ArrayList sources = new ArrayList<>();
        sources.add("Item Master");
        sources.add("Purchase");
        sources.add("Production");
        sources.add("Item Type Style");
        sources.add("Item Master Manual");
        sources.add("Item Type Style Manual");
        sources.add("Set Master");
        sources.add("Set Master Manual");
        sources.add("Item Type Style Qty");
        return sources;
    }

    /**
     * Weak cache for the fourteen paper layout names.
     */
    private WeakReference<ArrayList<String>> paperLayoutCache = null;

    /**
     * Returns fourteen label paper layouts, with "Default" first; callers that use a position rely
     * on this order.
     */
    public final ArrayList<String> paperLayouts() {
        ArrayList<String> paperLayouts = paperLayoutCache != null ? paperLayoutCache.get() : null;
        if (paperLayouts == null) {
            paperLayouts = new ArrayList<>(15);
            paperLayouts.add("Default");
            paperLayouts.add("A4 4X10");
            paperLayouts.add("25 X 50 2Pcs");
            paperLayouts.add("107 X 52 2Pcs");
            paperLayouts.add("100 X 38 2Pcs");
            paperLayouts.add("25 X 33 3Pcs");
            paperLayouts.add("120 X 35 2Pcs");
            paperLayouts.add("60 X 40 2Pcs");
            paperLayouts.add("30 X 30 3Pcs");
            paperLayouts.add("100 X 60 2Pcs");
            paperLayouts.add("76 X 38 2Pcs");
            paperLayouts.add("76 X 50 2Pcs");
            paperLayouts.add("76 X 25 2Pcs");
            paperLayouts.add("30 X 50 2Pcs");
            paperLayoutCache = new WeakReference<>(paperLayouts);
        }
        return paperLayouts;
    }
    /**
     * Weak cache for the fifty item name format labels.
     */
    private WeakReference<ArrayList<String>> itemNameFormatCache = null;

    /**
     * Returns fifty format labels in display order. This order is not the code order, so the
     * stored code must come from itemNameFormatCode rather than from the list position.
     */
    public final ArrayList<String> itemNameFormatList() {
        ArrayList<String> options = itemNameFormatCache != null ? itemNameFormatCache.get() : null;
        if (options == null) {
            options = new ArrayList<>(55);
            options.add("Item Name Only");
            options.add("Item Name with Type");
            options.add("Item Name with Style");
            options.add("Item Name Type Style");
            options.add("Type Style Item Name");
            options.add("Item Name Type Style { Group Trade Name }");
            options.add("Item Name { Group Name }");
            options.add("Item Name { Item Description }");
            options.add("{ Item Description } Item Name");
            options.add("Item Group Only");
            options.add("Item Name with Discount Info{HSN Code}");
            options.add("Type Style Only");
            options.add("Type Only");
            options.add("Group Name {Item} {Type} {Style}");
            options.add("Item Description Only");
            options.add("Group Name {Item} {Type}");
            options.add("Item Type Style {Group Name}");
            options.add("Item Type Style {HSN Code}");
            options.add("Item Description {HSN Code}");
            options.add("Item Name With Comment");
            options.add("Item Group With HSN Code");
            options.add("Item Name Desc With Comment");
            options.add("Item Name {Type} {Style}");
            options.add("Item Name {Style} {Type}");
            options.add("Item Description with Type");
            options.add("Type Item Style");
            options.add("Item Comment Type Style");
            options.add("Style Type Item");
            options.add("Item Comment Type Style With Description");
            options.add("Group Name {Type} {Style}");
            options.add("Item {Type Remarks} {Style}");
            options.add("Item Name {Type} {Style Remarks}");
            options.add("Item Name With Encoder Rate");
            options.add("{Group Trade Name} Type Style Item");
            options.add("Item {Type Style} Type Remarks");
            options.add("Item Item Desc {Type}");
            options.add("Item Description with Type Style");
            options.add("Item Type Style with Item Description");
            options.add("Item Type With Item Description");
            options.add("Item Group With Item Name Item Description");
            options.add("Item Description Collection Boy");
            options.add("Item MRP Type Style");
            options.add("Item Style {HSN Code}");
            options.add("(Type)(Style)(Item)");
            options.add("Style (Type) (Item Description)");
            options.add("Item (Type) (Style) Comment");
            options.add("Item (Style) Comment");
            options.add("Comment Only");
            options.add("Item Type Style [Collection Boy]");
            options.add("(Style) (Type) (Type Remarks)");
            itemNameFormatCache = new WeakReference<>(options);
        }
        return options;
    }

    /**
     * Maps a stored format code to its label: codes 1 to 48 plus 1328 and 1329. Any other code
     * returns its digits, so an unknown code never shows up blank.
     */
    public static String itemNameFormatLabel(int code) {

        String format = "";
        switch (code) {
            case 1:
                format = "Item Name Only";
                break;
            case 2:
                format = "Item Name with Type";
                break;
            case 3:
                format = "Item Name Type Style";
                break;
            case 4:
                format = "Item Name with Style";
                break;
            case 5:
                format = "Item Name { Group Name }";
                break;
            case 6:
                format = "Item Name { Item Description }";
                break;
            case 7:
                format = "Item Group Only";
                break;
            case 8:
                format = "Type Style Only";
                break;
            case 9:
                format = "{ Item Description } Item Name";
                break;
            case 10:
                format = "Item Name Type Style { Group Trade Name }";
                break;
            case 11:
                format = "Type Style Item Name";
                break;
            case 12:
                format = "Group Name {Item} {Type} {Style}";
                break;
            case 13:
                format = "Item Name with Discount Info{HSN Code}";
                break;
            case 14:
                format = "Item Description Only";
                break;
            case 15:
                format = "Type Only";
                break;
            case 16:
                format = "Group Name {Item} {Type}";
                break;
            case 17:
                format = "Item Type Style {Group Name}";
                break;
            case 18:
                format = "Item Type Style {HSN Code}";
                break;
            case 19:
                format = "Item Description {HSN Code}";
                break;
            case 20:
                format = "Item Name With Comment";
                break;
            case 21:
                format = "Item Group With HSN Code";
                break;
            case 22:
                format = "Item Name Desc With Comment";
                break;
            case 23:
                format = "Item Name {Type} {Style}";
                break;
            case 24:
                format = "Item Name {Style} {Type}";
                break;
            case 25:
                format = "Item Description with Type";
                break;
            case 26:
                format = "Type Item Style";
                break;
            case 27:
                format = "Item Comment Type Style";
                break;
            case 28:
                format = "Style Type Item";
                break;
            case 29:
                format = "Item Comment Type Style With Description";
                break;
            case 30:
                format = "Group Name {Type} {Style}";
                break;
            case 31:
                format = "Item {Type Remarks} {Style}";
                break;
            case 32:
                format = "Item Name {Type} {Style Remarks}";
                break;
            case 33:
                format = "Item Name With Encoder Rate";
                break;
            case 34:
                format = "{Group Trade Name} Type Style Item";
                break;
            case 35:
                format = "Item {Type Style} Type Remarks";
                break;
            case 36:
                format = "Item Item Desc {Type}";
                break;
            case 37:
                format = "Item Description with Type Style";
                break;
            case 38:
                format = "Item Type Style with Item Description";
                break;
            case 39:
                format = "Item Description Collection Boy";
                break;
            case 40:
                format = "Item MRP Type Style";
                break;
            case 41:
                format = "Item Style {HSN Code}";
                break;
            case 42:
                format = "(Type)(Style)(Item)";
                break;
            case 43:
                format = "Style (Type) (Item Description)";
                break;
            case 44:
                format = "Item (Type) (Style) Comment";
                break;
            case 45:
                format = "Item (Style) Comment";
                break;
            case 46:
                format = "Comment Only";
                break;
            case 47:
                format = "Item Type Style [Collection Boy]";
                break;
            case 48:
                format = "(Style) (Type) (Type Remarks)";
                break;
            // Two formats use the codes 1328 and 1329 instead of continuing the sequence, and
            // itemNameFormatCode gives back the same numbers, so the mapping works both ways.
            case 1328:
                format = "Item Type With Item Description";
                break;
            case 1329:
                format = "Item Group With Item Name Item Description";
                break;
            // An unknown code stays visible, for example 60 shows as "60".
            default:
                format = String.valueOf(code);
                break;
        }
        return format;
    }

    /**
     * The reverse of itemNameFormatLabel. For example "Item Name with Style" is 4 although it is
     * third in itemNameFormatList.
     */
    public static int itemNameFormatCode(String formatName) {
        // An unrecognised label falls back to 1, which reads as "Item Name Only".
        int code = 1;
        switch (formatName) {
            case "Item Name Only":
                code = 1;
                break;
            case "Item Name with Type":
                code = 2;
                break;
            case "Item Name with Style":
                code = 4;
                break;
            case "Item Name Type Style":
                code = 3;
                break;
            case "Type Style Item Name":
                code = 11;
                break;
            case "Item Name { Group Name }":
                code = 5;
                break;
            case "Item Name { Item Description }":
                code = 6;
                break;
            case "Item Group Only":
                code = 7;
                break;
            case "Item Name with Discount Info{HSN Code}":
                code = 13;
                break;
            case "Type Style Only":
                code = 8;
                break;
            case "Type Only":
                code = 15;
                break;
            case "{ Item Description } Item Name":
                code = 9;
                break;
            case "Item Name Type Style { Group Trade Name }":
                code = 10;
                break;
            case "Group Name {Item} {Type} {Style}":
                code = 12;
                break;
            case "Item Description Only":
                code = 14;
                break;
            case "Group Name {Item} {Type}":
                code = 16;
                break;
            case "Item Type Style {Group Name}":
                code = 17;
                break;
            case "Item Type Style {HSN Code}":
                code = 18;
                break;
            case "Item Description {HSN Code}":
                code = 19;
                break;
            case "Item Name With Comment":
                code = 20;
                break;
            case "Item Group With HSN Code":
                code = 21;
                break;
            case "Item Name Desc With Comment":
                code = 22;
                break;
            case "Item Name {Type} {Style}":
                code = 23;
                break;
            case "Item Name {Style} {Type}":
                code = 24;
                break;
            case "Item Description with Type":
                code = 25;
                break;
            case "Type Item Style":
                code = 26;
                break;
            case "Item Comment Type Style":
                code = 27;
                break;
            case "Style Type Item":
                code = 28;
                break;
            case "Item Comment Type Style With Description":
                code = 29;
                break;
            case "Group Name {Type} {Style}":
                code = 30;
                break;
            case "Item {Type Remarks} {Style}":
                code = 31;
                break;
            case "Item Name {Type} {Style Remarks}":
                code = 32;
                break;
            case "Item Name With Encoder Rate":
                code = 33;
                break;
            case "{Group Trade Name} Type Style Item":
                code = 34;
                break;
            case "Item {Type Style} Type Remarks":
                code = 35;
                break;
            case "Item Item Desc {Type}":
                code = 36;
                break;
            case "Item Description with Type Style":
                code = 37;
                break;
            case "Item Type Style with Item Description":
                code = 38;
                break;
            case "Item Type With Item Description":
                code = 1328;
                break;
            case "Item Group With Item Name Item Description":
                code = 1329;
                break;
            case "Item Description Collection Boy":
                code = 39;
                break;
            case "Item MRP Type Style":
                code = 40;
                break;
            case "Item Style {HSN Code}":
                code = 41;
                break;
            case "(Type)(Style)(Item)":
                code = 42;
                break;
            case "Style (Type) (Item Description)":
                code = 43;
                break;
            case "Item (Type) (Style) Comment":
                code = 44;
                break;
            case "Item (Style) Comment":
                code = 45;
                break;
            case "Comment Only":
                code = 46;
                break;
            case "Item Type Style [Collection Boy]":
                code = 47;
                break;
            case "(Style) (Type) (Type Remarks)":
                code = 48;
                break;
            default:
        }
        return code;
    }

    /**
     * Maps repeat codes 1 to 5 to cycle names; the long code is narrowed to int before matching.
     */
    public static String circleLabel(long circleCode) {
        String circle = "";
        switch ((int) circleCode) {
            case 1:
                circle = "Every Day";
                break;
            case 2:
                circle = "Every Week";
                break;
            case 3:
                circle = "Every Month";
                break;
            case 4:
                circle = "Every Year";
                break;
            case 5:
                circle = "Forever";
                break;
            default:
                // Unknown codes show their value, for example 9 becomes "No Circle = 9".
                circle = "No Circle = " + circleCode;
                break;
        }
        return circle;
    }

    /**
     * The reverse of circleLabel; an unknown name gives 0, which circleLabel shows as "No Circle =
     * 0". These codes are the same periods that isDueOn tests.
     */
    public static int circleCode(String circle) {
        int circleCode = 0;

        switch (circle) {
            case "Every Day":
                circleCode = 1;
                break;
            case "Every Week":
                circleCode = 2;
                break;
            case "Every Month":
                circleCode = 3;
                break;
            case "Every Year":
                circleCode = 4;
                break;
            case "Forever":
                circleCode = 5;
                break;
        }
        return circleCode;
    }

    /**
     * Fresh list with only the two long cycles, which circleOptions extends.
     */
    public static ArrayList longCircleOptions() {
        ArrayList<String> circles = new ArrayList<>();
        circles.add("Every Year");
        circles.add("Forever");
        return circles;
    }

    /**
     * Starts from the fresh list of longCircleOptions and appends the short cycles, so the order
     * is Every Year, Forever, Every Day, Every Week, Every Month.
     */
    public final ArrayList circleOptions() {
        ArrayList circles = longCircleOptions();
        circles.add("Every Day");
        circles.add("Every Week");
        circles.add("Every Month");
        return circles;

    }

    /**
     * Fresh list of seven print display choices; codes are not positions, see printDisplayCode.
     */
    public static ArrayList printDisplayOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("Show Nothing");
        options.add("Show Issue Date");
        options.add("Show Print Date");
        options.add("Show Print Time");
        options.add("Show Print Date Time");
        options.add("Show Barcode Value");
        options.add("Show Print Date Time User Machine");
        return options;
    }

    /**
     * "Show Barcode Value" is sixth in the list but code 7, while the last entry is code 6; "Show
     * Nothing" and unknown labels give 1.
     */
    public static int printDisplayCode(String value) {
        int code = 1;
        switch (value) {
            case "Show Issue Date":
                code = 2;
                break;
            case "Show Print Date":
                code = 3;
                break;
            case "Show Print Time":
                code = 4;
                break;
            case "Show Print Date Time":
                code = 5;
                break;
            case "Show Barcode Value":
                code = 7;
                break;
            case "Show Print Date Time User Machine":
                code = 6;
                break;
        }
        return code;
    }

    /**
     * The reverse of printDisplayCode; 1 and any unlisted code give "Show Nothing".
     */
    public static String printDisplayLabel(int code) {
        String show = "Show Nothing";
        switch (code) {
            case 2:
                show = "Show Issue Date";
                break;
            case 3:
                show = "Show Print Date";
                break;
            case 4:
                show = "Show Print Time";
                break;
            case 5:
                show = "Show Print Date Time";
                break;
            case 6:
                show = "Show Print Date Time User Machine";
                break;
            case 7:
                show = "Show Barcode Value";
                break;
        }
        return show;
    }
    /**
     * Weak cache for the nineteen action labels.
     */
    private WeakReference<ArrayList<String>> actionCache = null;

    /**
     * Returns nineteen action labels in display order; their codes come from actionCode and do not
     * follow list positions.
     */
    public final ArrayList<String> actionOptions() {
        ArrayList<String> options = actionCache != null ? actionCache.get() : null;
        if (options == null) {
            options = new ArrayList<>(25);
            options.add("No Action");
            options.add("Invoice Generation {Simple}");
            options.add("Delivery Mode");
            options.add("Delivery Mode Only");
            options.add("On Acceptance");
            options.add("Invoice Generation {Detailed}");
            options.add("Both Delivery Mode And Invoice Generation {Simple}");
            options.add("Invoice Generation {Qty Only}");
            options.add("Delivery Mode {Qty Only}");
            options.add("Delivery Mode {Detailed}");
            options.add("On Acceptance {Qty Only}");
            options.add("Both Delivery Mode And Invoice Generation {Qty Only}");
            options.add("Invoice Generation {Simple to contact Person}");
            options.add("Delivery Mode to Admin Also");
            options.add("Invoice Generation {Detailed Without Amt}");
            options.add("Delivery Mode {Detailed Without Amt}");
            options.add("BRS Enter Date");
            options.add("Invoice Generation Only {Simple}");
            options.add("Account Balance");
            actionCache = new WeakReference<>(options);
        }
        return options;
    }

    /**
     * Maps an action code 2 to 19 to its label; 1 and any other code give "No Action".
     */
    public static String actionLabel(int action) {
        String label = "No Action";
        switch (action) {
            case 2:
                label = "Invoice Generation {Simple}";
                break;
            case 3:
                label = "Invoice Generation {Detailed}";
                break;
            case 4:
                label = "Delivery Mode";
                break;
            case 5:
                label = "Both Delivery Mode And Invoice Generation {Simple}";
                break;
            case 6:
                label = "On Acceptance";
                break;
            case 7:
                label = "Invoice Generation {Qty Only}";
                break;
            case 8:
                label = "Delivery Mode {Qty Only}";
                break;
            case 9:
                label = "Both Delivery Mode And Invoice Generation {Qty Only}";
                break;
            case 10:
                label = "On Acceptance {Qty Only}";
                break;
            case 11:
                label = "Delivery Mode Only";
                break;
            case 12:
                label = "Delivery Mode {Detailed}";
                break;
            case 13:
                label = "Invoice Generation {Simple to contact Person}";
                break;
            case 14:
                label = "Delivery Mode to Admin Also";
                break;
            case 15:
                label = "Invoice Generation {Detailed Without Amt}";
                break;
            case 16:
                label = "Delivery Mode {Detailed Without Amt}";
                break;
            case 17:
                label = "BRS Enter Date";
                break;
            case 18:
                label = "Invoice Generation Only {Simple}";
                break;
            case 19:
                label = "Account Balance";
                break;
        }
        return label;
    }

    /**
     * The reverse of actionLabel. For example "Delivery Mode" is third in the list but code 4, and
     * "Delivery Mode Only" is fourth but code 11. Unknown labels give 1.
     */
    public static int actionCode(String action) {
        int code = 1;
        switch (action) {
            case "No Action":
                code = 1;
                break;
            case "Invoice Generation {Simple}":
                code = 2;
                break;
            case "Delivery Mode":
                code = 4;
                break;
            case "Invoice Generation {Detailed}":
                code = 3;
                break;
            case "Delivery Mode {Detailed}":
                code = 12;
                break;
            case "On Acceptance":
                code = 6;
                break;
            case "Both Delivery Mode And Invoice Generation {Simple}":
                code = 5;
                break;
            case "Invoice Generation {Qty Only}":
                code = 7;
                break;
            case "Delivery Mode {Qty Only}":
                code = 8;
                break;
            case "Delivery Mode Only":
                code = 11;
                break;
            case "On Acceptance {Qty Only}":
                code = 10;
                break;
            case "Both Delivery Mode And Invoice Generation {Qty Only}":
                code = 9;
                break;
            case "Invoice Generation {Simple to contact Person}":
                code = 13;
                break;
            case "Delivery Mode to Admin Also":
                code = 14;
                break;
            case "Invoice Generation {Detailed Without Amt}":
                code = 15;
                break;
            case "Delivery Mode {Detailed Without Amt}":
                code = 16;
                break;
            case "BRS Enter Date":
                code = 17;
                break;
            case "Invoice Generation Only {Simple}":
                code = 18;
                break;
            case "Account Balance":
                code = 19;
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * Weak cache for the eleven tax detail choices.
     */
    private WeakReference<ArrayList<String>> taxDetailCache = null;

    /**
     * Returns eleven tax detail display choices, ending with "NA", through a raw ArrayList type.
     */
    public final ArrayList taxDetailOptions() {
        ArrayList<String> options = taxDetailCache != null ? taxDetailCache.get() : null;
        if (options == null) {
            options = new ArrayList<>(15);
            options.add("Tax Details");
            options.add("Tax Details(%)");
            options.add("Only Percentage");
            options.add("Tax Alias");
            options.add("Tax Description");
            options.add("Tax Name");
            options.add("Inclusive Taxes");
            options.add("Tax Alias Only");
            options.add("Tax Details Description Wise");
            options.add("Tax Details Description Without Amt");
            options.add("NA");
            taxDetailCache = new WeakReference<>(options);
        }
        return options;
    }

    /**
     * Codes 1 to 5 select fixed storage location names; 0 and any other code give "Image Path".
     */
    public static String imageStorageLabel(int code) {
        String name = "Image Path";
        switch (code) {
            case 1:
                name = "Custom Server";
                break;
            case 2:
                name = "Account Deck Server";
                break;
            case 3:
                name = "Google Drive";
                break;
            case 4:
                name = "Google Server";
                break;
            case 5:
                name = "AWS Server";
                break;
        }
        return name;
    }
    /**
     * Weak cache for the fifteen address format names.
     */
    private WeakReference<ArrayList<String>> addressFormatCache = null;

    /**
     * Returns fifteen address display formats in fixed order, including "Nothing".
     */
    public final ArrayList<String> addressOptions() {
        ArrayList<String> options = addressFormatCache != null ? addressFormatCache.get() : null;
        if (options == null) {
            options = new ArrayList<>(20);
            options.add("Full Address");
            options.add("Full Address With Mobile No.");
            options.add("Full Address With Tax Detail");
            options.add("Only City");
            options.add("Only Address");
            options.add("City With Remarks");
            options.add("Full Address With Mobile No. And Tax Detail");
            options.add("Full Address With Mobile No. And Tax Detail Old");
            options.add("Full Address With Tax Detail And Contact Detail");
            options.add("City And Contact Detail");
            options.add("Full Address With Mobile No With Comments");
            options.add("City Mobile No. With Remarks");
            options.add("Contact Details With Remarks");
            options.add("Nothing");
            options.add("Ledger Desc Full Address With Mobile No.");
            addressFormatCache = new WeakReference<>(options);
        }
        return options;
    }

    /**
     * Fresh list of seven amount units; its order does not follow the codes from amountUnitCode.
     */
    public static ArrayList amountUnitNames() {
        ArrayList options = new ArrayList();
        options.add("Crores");
        options.add("Hundreds");
        options.add("Lacs");
        options.add("Tens");
        options.add("Thousands");
        options.add("Units");
        options.add("Half");
        return options;
    }

    /**
     * Returns the session's item keys followed by "All"; the key order is that of the collection
     * the session returns.
     */
    public static ArrayList accountNamesWithAll() {
        ArrayList<String> accounts = new ArrayList<>();
        accounts.addAll(ClientSession.getInstance().getItemKeys());
        accounts.add("All");
        return accounts;
    }

    /**
     * Shortcut for every group with the current-stock filter on.
     */
    public final Vector<AccountItem> accountItemsAll() {
        return accountItemsAll(0L, true);
    }

    /**
     * Keeps stock items with quantity above zero. Type 0 accepts every group, and with curstock
     * set only items of kind 0 are kept.
     */
    public static Vector<AccountItem> accountItemsAll(long type, boolean curstock) {
        Vector<AccountItem> accountItems = new Vector<>();
        for (AccountItem accItem : (Vector<AccountItem>) (Vector) ClientSession.getInstance().getStockCache().getItems()) {
            // For example type 0 with curstock false returns every item in stock whatever its
            // group or kind.
            if (accItem.getQuantity() > 0L && ((type == 0L) || (type == accItem.getGroupId())) && (!curstock || (accItem.getKind() == 0))) {
                accountItems.add(accItem);
            }
        }
        return accountItems;
    }

    /**
     * Returns the cached department names, with "All" appended when requested and when
     * MessageCache.isAllowed accepts id 0.
     */
    public final ArrayList groupNames(boolean hasAllOption) {
        ArrayList groupNames = new ArrayList();
        groupNames.addAll(cachedPartyNames());
        // Both conditions are needed, so users without access to id 0 never get the "All" choice.
        if (hasAllOption && MessageCache.isAllowed(0L)) {
            groupNames.add("All");
        }
        return groupNames;
    }

    /**
     * Returns a copy of the department name cache, building it first when it is empty and the
     * session has group mains.
     */
    public final ArrayList<String> cachedPartyNames() {
        Vector partyNames;
        // The cache is built only when it is null and group mains exist; otherwise it stays null,
        // and the copyList call below then returns an empty list until a later call finds data.
        if (this.departmentNames == null && (partyNames = ClientSession.getInstance().getGroupMains()) != null && partyNames.size() > 0) {
            this.departmentNames = new ArrayList<>();
            for (int i = 0; i < partyNames.size(); i++) {
                GroupMain groupMain = (GroupMain) partyNames.elementAt(i);
                // Only group mains whose master id the current user may access are cached, so the
                // cache reflects the user at build time until resetDepartments clears it.
                if (MessageCache.isAllowed(groupMain.getMasterId())) {
                    this.departmentNames.add(groupMain.getName().trim());
                }
            }
        }
        // A copy is returned so that groupNames can append "All" without changing the cached list.
        return copyList(this.departmentNames);
    }

    /**
     * Lists the names of the session's second pending item vector, with "All" appended on request;
     * a null vector gives just the optional "All".
     */
    public static ArrayList ledgerNamesByCategory(boolean isAll) {
        ArrayList accountNames = new ArrayList();
        Vector accountItems = ClientSession.getInstance().getPendingItems2();
        if (accountItems != null) {
            for (int i = 0; i < accountItems.size(); i++) {
                accountNames.add(((AccountItem) accountItems.elementAt(i)).getName());
            }
        }
        if (isAll) {
            accountNames.add("All");
        }
        return accountNames;
    }

    /**
     * Maps unit codes to names. Codes 7 and 8 are not used, and they and any unknown code give
     * "Units", the same as code 4.
     */
    public static String amountUnitLabel(int amountUnit) {
        String unit = "Units";
        switch (amountUnit) {
            case 1:
                unit = "Crores";
                break;
            case 2:
                unit = "Lacs";
                break;
            case 3:
                unit = "Thousands";
                break;
            case 4:
                unit = "Units";
                break;
            case 5:
                unit = "Hundreds";
                break;
            case 6:
                unit = "Tens";
                break;
            case 9:
                unit = "Half";
                break;
        }
        return unit;
    }

    /**
     * The reverse of amountUnitLabel with case-insensitive matching; an unknown unit gives 4,
     * "Units".
     */
    public static int amountUnitCode(String unit) {
        int code = 4;
        // equalsIgnoreCase lets "crores" and "CRORES" both map to 1; the unit itself must not be
        // null.
        if (unit.equalsIgnoreCase("Crores")) {
            code = 1;
        } else if (unit.equalsIgnoreCase("Lacs")) {
            code = 2;
        } else if (unit.equalsIgnoreCase("Thousands")) {
            code = 3;
        } else if (unit.equalsIgnoreCase("Hundreds")) {
            code = 5;
        } else if (unit.equalsIgnoreCase("Tens")) {
            code = 6;
        } else if (unit.equalsIgnoreCase("Units")) {
            code = 4;
        } else if (unit.equalsIgnoreCase("Half")) {
            code = 9;
        }
        return code;
    }

    /**
     * Turns a voucher family and numeric format id into a display name. Receipt and journal
     * families use fixed ids; the others search AppContext's format lists and fall back to the
     * family and id.
     */
    public static String voucherFormatLabel(String formatName, int name) {
        // A null formatName throws here, since a switch on a String cannot take null.
        switch (formatName) {
            case "Receipt":
            case "Payment":
            case "Receipt Voucher": {
                if (name == 17) {
                    return "Horizontal Receipt";
                } else if (name == 26) {
                    return "Horizontal Receipt Payment";
                } else if (name == 19) {
                    return "Detail Receipt";
                } else if (name == 20) {
                    return "Vertical Receipt";
                } else if (name == 22) {
                    return "Dual Vouchar";
                } else if (name == 21) {
                    return "Retail Invoice Jewellery";
                } else if (name == 20) {
                    return "Jwellery Invoice";
                } else if (name == 23) {
                    return "Cheque Deposite Slip";
                } else if (name == 24) {
                    return "Cheque Printing";
                } else if (name == 25) {
                    return "Multi-Purpose Printing Slip";
                } else if (name == 27) {
                    return "Horizontal Slip With Address";
                } else if (name == 208) {
                    return "POS Receipt Format";
                }
                // Receipt-family ids not listed above fall back to "Dual Vouchar" instead of the
                // family-and-id text.
                return "Dual Vouchar";
            }
            // Journal and contra share their own small id set and the same "Dual Vouchar"
            // fallback.
            case "Journal":
            case "Contra": {
                if (name == 21) {
                    return "Detail Vouchar";
                } else if (name == 22) {
                    return "Dual Vouchar";
                } else if (name == 21) {
                    return "Retail Invoice Jewellery";
                } else if (name == 20) {
                    return "Jwellery Invoice";
                }
                return "Dual Vouchar";
            }
            // Production and excise challan ids are looked up by id in the production voucher
            // formats.
            case "Production":
            case "Excise Challan": {
                for (VoucherFormat voucher : AppContext.getInstance().getProductionVoucherTypes()) {
                    if (voucher.getId() == name) {
                        return voucher.getName();
                    }
                }
                break;
            }
            // Order ids are looked up in the order voucher formats; an id that is not found breaks
            // out to the fallback below.
            case "Orders":
            case "Purchase Order": {
                for (VoucherFormat voucher : AppContext.getInstance().getOrderVoucherTypes()) {
                    if (voucher.getId() == name) {
                        return voucher.getName();
                    }
                }
                break;
            }
            // Every other family, including names that match no case, searches the remaining
            // voucher formats.
            default: {
                for (VoucherFormat voucher : AppContext.getInstance().getOtherVoucherTypes()) {
                    if (voucher.getId() == name) {
                        return voucher.getName();
                    }
                }
                break;
            }
        }
        // Reached only from the list-searching branches when no id matched, for example "Orders -
        // 42".
        return formatName + " - " + name;
    }

    /**
     * Finds the id of the first voucher format whose name matches ignoring case, choosing the list
     * by family; no match gives 0.
     */
    public static int voucherCodeForName(String formatName, String nameFormat) {
        int code = 0;
        Vector vouchar;
        // Only the exact names "Production" and "Orders" select their own lists; "Excise Challan"
        // and "Purchase Order", which voucherFormatLabel treats as aliases, search the other list
        // here.
        if (formatName.equals("Production")) {
            vouchar = AppContext.getInstance().getProductionVoucherTypes();
        } else if (formatName.equals("Orders")) {
            vouchar = AppContext.getInstance().getOrderVoucherTypes();
        } else {
            vouchar = AppContext.getInstance().getOtherVoucherTypes();
        }
        for (Object voucher : vouchar) {
            VoucherFormat vch = (VoucherFormat) voucher;
            // Matching ignores case, so the name does not need the exact capitals stored in the
            // format list.
            if (vch.getName().equalsIgnoreCase(nameFormat)) {
                code = vch.getId();
                break;
            }
        }
        return code;
    }

    /**
     * Weak cache for the tab names.
     */
    private WeakReference<ArrayList<String>> tabSettingCache = null;

    /**
     * Returns "General" followed by "Tab Setting1" to "Tab Setting43", 44 entries, so a tab's
     * position plus one equals its tabCode.
     */
    public final ArrayList<String> tabNames() {
        ArrayList<String> tabs = tabSettingCache != null ? tabSettingCache.get() : null;
        if (tabs == null) {
            tabs = new ArrayList<>(50);
            tabs.add("General");
            tabs.add("Tab Setting1");
            tabs.add("Tab Setting2");
            tabs.add("Tab Setting3");
            tabs.add("Tab Setting4");
            tabs.add("Tab Setting5");
            tabs.add("Tab Setting6");
            tabs.add("Tab Setting7");
            tabs.add("Tab Setting8");
            tabs.add("Tab Setting9");
            tabs.add("Tab Setting10");
            tabs.add("Tab Setting11");
            tabs.add("Tab Setting12");
            tabs.add("Tab Setting13");
            tabs.add("Tab Setting14");
            tabs.add("Tab Setting15");
            tabs.add("Tab Setting16");
            tabs.add("Tab Setting17");
            tabs.add("Tab Setting18");
            tabs.add("Tab Setting19");
            tabs.add("Tab Setting20");
            tabs.add("Tab Setting21");
            tabs.add("Tab Setting22");
            tabs.add("Tab Setting23");
            tabs.add("Tab Setting24");
            tabs.add("Tab Setting25");
            tabs.add("Tab Setting26");
            tabs.add("Tab Setting27");
            tabs.add("Tab Setting28");
            tabs.add("Tab Setting29");
            tabs.add("Tab Setting30");
            tabs.add("Tab Setting31");
            tabs.add("Tab Setting32");
            tabs.add("Tab Setting33");
            tabs.add("Tab Setting34");
            tabs.add("Tab Setting35");
            tabs.add("Tab Setting36");
            tabs.add("Tab Setting37");
            tabs.add("Tab Setting38");
            tabs.add("Tab Setting39");
            tabs.add("Tab Setting40");
            tabs.add("Tab Setting41");
            tabs.add("Tab Setting42");
            tabs.add("Tab Setting43");
            tabSettingCache = new WeakReference<>(tabs);
        }
        return tabs;
    }

    /**
     * Maps "Tab SettingN" to N + 1, for example "Tab Setting5" to 6; "General" and any unknown
     * name give 1.
     */
    public static int tabCode(String tabName) {
        int code = 1;
        switch (tabName) {
            case "Tab Setting1":
                code = 2;
                break;
            case "Tab Setting2":
                code = 3;
                break;
            case "Tab Setting3":
                code = 4;
                break;
            case "Tab Setting4":
                code = 5;
                break;
            case "Tab Setting5":
                code = 6;
                break;
            case "Tab Setting6":
                code = 7;
                break;
            case "Tab Setting7":
                code = 8;
                break;
            case "Tab Setting8":
                code = 9;
                break;
            case "Tab Setting9":
                code = 10;
                break;
            case "Tab Setting10":
                code = 11;
                break;
            case "Tab Setting11":
                code = 12;
                break;
            case "Tab Setting12":
                code = 13;
                break;
            case "Tab Setting13":
                code = 14;
                break;
            case "Tab Setting14":
                code = 15;
                break;
            case "Tab Setting15":
                code = 16;
                break;
            case "Tab Setting16":
                code = 17;
                break;
            case "Tab Setting17":
                code = 18;
                break;
            case "Tab Setting18":
                code = 19;
                break;
            case "Tab Setting19":
                code = 20;
                break;
            case "Tab Setting20":
                code = 21;
                break;
            case "Tab Setting21":
                code = 22;
                break;
            case "Tab Setting22":
                code = 23;
                break;
            case "Tab Setting23":
                code = 24;
                break;
            case "Tab Setting24":
                code = 25;
                break;
            case "Tab Setting25":
                code = 26;
                break;
            case "Tab Setting26":
                code = 27;
                break;
            case "Tab Setting27":
                code = 28;
                break;
            case "Tab Setting28":
                code = 29;
                break;
            case "Tab Setting29":
                code = 30;
                break;
            case "Tab Setting30":
                code = 31;
                break;
            case "Tab Setting31":
                code = 32;
                break;
            case "Tab Setting32":
                code = 33;
                break;
            case "Tab Setting33":
                code = 34;
                break;
            case "Tab Setting34":
                code = 35;
                break;
            case "Tab Setting35":
                code = 36;
                break;
            case "Tab Setting36":
                code = 37;
                break;
            case "Tab Setting37":
                code = 38;
                break;
            case "Tab Setting38":
                code = 39;
                break;
            case "Tab Setting39":
                code = 40;
                break;
            case "Tab Setting40":
                code = 41;
                break;
            case "Tab Setting41":
                code = 42;
                break;
            case "Tab Setting42":
                code = 43;
                break;
            case "Tab Setting43":
                code = 44;
                break;
        }
        return code;
    }

    /**
     * The reverse of tabCode: code N gives "Tab SettingN-1" for 2 to 44, while 1 and out-of-range
     * codes give "General".
     */
    public static String tabLabel(int code) {
        String tabName = "General";
        switch (code) {
            case 2:
                tabName = "Tab Setting1";
                break;
            case 3:
                tabName = "Tab Setting2";
                break;
            case 4:
                tabName = "Tab Setting3";
                break;
            case 5:
                tabName = "Tab Setting4";
                break;
            case 6:
                tabName = "Tab Setting5";
                break;
            case 7:
                tabName = "Tab Setting6";
                break;
            case 8:
                tabName = "Tab Setting7";
                break;
            case 9:
                tabName = "Tab Setting8";
                break;
            case 10:
                tabName = "Tab Setting9";
                break;
            case 11:
                tabName = "Tab Setting10";
                break;
            case 12:
                tabName = "Tab Setting11";
                break;
            case 13:
                tabName = "Tab Setting12";
                break;
            case 14:
                tabName = "Tab Setting13";
                break;
            case 15:
                tabName = "Tab Setting14";
                break;
            case 16:
                tabName = "Tab Setting15";
                break;
            case 17:
                tabName = "Tab Setting16";
                break;
            case 18:
                tabName = "Tab Setting17";
                break;
            case 19:
                tabName = "Tab Setting18";
                break;
            case 20:
                tabName = "Tab Setting19";
                break;
            case 21:
                tabName = "Tab Setting20";
                break;
            case 22:
                tabName = "Tab Setting21";
                break;
            case 23:
                tabName = "Tab Setting22";
                break;
            case 24:
                tabName = "Tab Setting23";
                break;
            case 25:
                tabName = "Tab Setting24";
                break;
            case 26:
                tabName = "Tab Setting25";
                break;
            case 27:
                tabName = "Tab Setting26";
                break;
            case 28:
                tabName = "Tab Setting27";
                break;
            case 29:
                tabName = "Tab Setting28";
                break;
            case 30:
                tabName = "Tab Setting29";
                break;
            case 31:
                tabName = "Tab Setting30";
                break;
            case 32:
                tabName = "Tab Setting31";
                break;
            case 33:
                tabName = "Tab Setting32";
                break;
            case 34:
                tabName = "Tab Setting33";
                break;
            case 35:
                tabName = "Tab Setting34";
                break;
            case 36:
                tabName = "Tab Setting35";
                break;
            case 37:
                tabName = "Tab Setting36";
                break;
            case 38:
                tabName = "Tab Setting37";
                break;
            case 39:
                tabName = "Tab Setting38";
                break;
            case 40:
                tabName = "Tab Setting39";
                break;
            case 41:
                tabName = "Tab Setting40";
                break;
            case 42:
                tabName = "Tab Setting41";
                break;
            case 43:
                tabName = "Tab Setting42";
                break;
            case 44:
                tabName = "Tab Setting43";
                break;
        }
        return tabName;
    }

    /**
     * Fresh list of the three calendar periods, with "Hourly" appended only when requested.
     */
    public static ArrayList periodOptions(boolean isHourly) {
        ArrayList periods = new ArrayList();
        periods.add("Daily");
        periods.add("Monthly");
        periods.add("Yearly");
        if (isHourly) {
            periods.add("Hourly");
        }
        return periods;
    }

    /**
     * Maps period names to 1, 3, 4 and 9; an unknown name gives 0.
     */
    public static int periodCode(String periodInWord) {
        int calIntervalMode = 0;
        switch (periodInWord) {
            case "Daily":
                calIntervalMode = 1;
                break;
            case "Monthly":
                calIntervalMode = 3;
                break;
            case "Yearly":
                calIntervalMode = 4;
                break;
            case "Hourly":
                calIntervalMode = 9;
                break;

        }
        return calIntervalMode;
    }

    /**
     * The reverse of periodCode, but every unlisted number, 0 included, gives "Monthly"; so an
     * unknown name round-trips to "Monthly".
     */
    public static String periodLabel(int number) {
        String period = "Monthly";
        switch (number) {
            case 1:
                period = "Daily";
                break;
            case 3:
                period = "Monthly";
                break;
            case 4:
                period = "Yearly";
                break;
            case 9:
                period = "Hourly";
                break;

        }
        return period;
    }

    /**
     * Fresh two-entry list, "Sale" then "Purchase".
     */
    public static ArrayList saleOrPurchaseTypes() {
        ArrayList<String> types = new ArrayList<>();
        types.add("Sale");
        types.add("Purchase");
        return types;
    }

    /**
     * Returns every ledger name except one that equals the given item name exactly; ledgers with a
     * null name are skipped.
     */
    public static ArrayList accountNamesExcept(String item, boolean rateMode) {
        ArrayList accountNames = new ArrayList();
        Vector alledgers = ClientSession.getInstance().getLedgerRefs();
        String nonName = "";
        // A null item becomes the empty string, so only a ledger named "" would be left out.
        if (item != null) {
            nonName = item;
        }
        for (ItemGroup account : (Vector<ItemGroup>) alledgers) {
            if ((account.getName() != null) && !account.getName().equals(nonName)) {
                accountNames.add(account.getName());
            }
        }
        return accountNames;
    }

    /**
     * Maps the three status choices to 0, 1 and 2; an unknown status counts as 0, "Both".
     */
    public static int activeStatusCode(String status) {
        int code = 0;
        switch (status) {
            case "Both":
                code = 0;
                break;
            case "Active":
                code = 1;
                break;
            case "In Active":
                code = 2;
                break;
        }
        return code;
    }

    /**
     * Fresh list of five occupancy choices; their codes do not follow list order.
     */
    public static ArrayList occupancyOptions() {
        ArrayList options = new ArrayList();
        options.add("Let Out");
        options.add("Self");
        options.add("Vacant");
        options.add("Relatives");
        options.add("Others");
        return options;
    }

    /**
     * Fresh list of three stock location choices.
     */
    public static ArrayList stockLocations() {
        ArrayList locations = new ArrayList<>();
        locations.add("In Production");
        locations.add("In Store");
        locations.add("In Production & Store");
        return locations;
    }

    /**
     * "Let Out" comes first in occupancyOptions but maps to 2 while "Self" maps to 1; an unknown
     * status gives 0.
     */
    public static long occupancyCode(String status) {
        long code = 0L;
        switch (status) {
            case "Let Out":
                code = 2L;
                break;
            case "Self":
                code = 1L;
                break;
            case "Vacant":
                code = 3L;
                break;
            case "Relatives":
                code = 4L;
                break;
            case "Others":
                code = 5L;
                break;
        }
        return code;
    }

    /**
     * The reverse of occupancyCode; 0 and unlisted values give an empty string.
     */
    public static String occupancyLabel(long value) {
        String status = "";
        switch ((int) value) {
            case 1:
                status = "Self";
                break;
            case 2:
                status = "Let Out";
                break;
            case 3:
                status = "Vacant";
                break;
            case 4:
                status = "Relatives";
                break;
            case 5:
                status = "Others";
                break;
        }
        return status;
    }

    /**
     * 1 gives "per pcs"; 0 and every other id give "%age".
     */
    public static String percentageUnitLabel(long id) {
        String name = "%age";
        switch ((int) id) {
            case 0:
                name = "%age";
                break;
            case 1:
                name = "per pcs";
                break;
        }
        return name;
    }

    /**
     * Fills the combo with select option names from the session: every option when parentId is 0,
     * else only children of that parent, with the placeholder name removed.
     */
    public static void fillSelectOptions(AccountComboBox cmb_options, long parentId) {
        Vector system = ClientSession.getInstance().getOptionList();
        SelectOption optionGlobal;
        ArrayList options = new ArrayList();
        if (system != null) {
            for (int i = 0; i < system.size(); i++) {
                optionGlobal = (SelectOption) system.elementAt(i);
                // A parentId of 0 disables the parent filter entirely rather than matching options
                // whose parent is 0.
                if (parentId == 0L) {
                    options.add(optionGlobal.getName());
                } else if (parentId == optionGlobal.getParentId()) {
                    options.add(optionGlobal.getName());
                }
            }
        }
        // ArrayList.remove(Object) drops only the first "Select option", so a second copy would
        // stay in the list.
        if (options.contains("Select option")) {
            options.remove("Select option");
        }
        cmb_options.setItems(options);
    }

    /**
     * Package-private fresh list; its positions 0 to 3 equal the codes from followUpCode.
     */
    static ArrayList actionRowOptions() {
        ArrayList actions = new ArrayList<>();
        actions.add("Add to new row");
        actions.add("Add to Same Row");
        actions.add("Confirm Action");
        actions.add("Add to Same Row With Remarks");
        return actions;
    }

    /**
     * Fresh three-entry list of record states in fixed order.
     */
    public static ArrayList recordStates() {
        ArrayList<String> states = new ArrayList<>();
        states.add("Active");
        states.add("Updated");
        states.add("Deleted");
        return states;
    }

    /**
     * Maps the action row choices to their positions 0 to 3; an unknown label gives 0, "Add to new
     * row".
     */
    public static int followUpCode(String label) {
        int code = 0;
        switch (label) {
            case "Add to new row":
                code = 0;
                break;
            case "Add to Same Row":
                code = 1;
                break;
            case "Confirm Action":
                code = 2;
                break;
            case "Add to Same Row With Remarks":
                code = 3;
                break;
        }
        return code;
    }

    /**
     * The reverse of followUpCode; 0 and unlisted ids give "Add to new row".
     */
    public static String followUpLabel(int id) {
        String label = "Add to new row";
        switch (id) {
            case 1:
                label = "Add to Same Row";
                break;
            case 2:
                label = "Confirm Action";
                break;
            case 3:
                label = "Add to Same Row With Remarks";
                break;
        }
        return label;
    }

    /**
     * Fresh list of five print actions, with two barcode entries appended for the purchase module
     * code.
     */
    public static ArrayList printActions(String moduleCode) {
        ArrayList actions = new ArrayList<>();
        actions.add("Confirm display message action");
        actions.add("No message clear form");
        actions.add("Print directly");
        actions.add("Print Perview");
        actions.add("Confirm display message action and same in updation");
        // Only the exact code "PUR" adds the two item printing entries; null or any other code
        // does not.
        if ((moduleCode != null) && moduleCode.equals("PUR")) {
            actions.add("Print Item Barcodes");
            actions.add("Print Item Dialog");
        }
        return actions;
    }

    /**
     * Fresh list of three marital status choices.
     */
    public static ArrayList maritalStatuses() {
        ArrayList<String> options = new ArrayList<>();
        options.add("Married");
        options.add("Single");
        options.add("Minor");
        return options;
    }

    /**
     * Collects names from a vector that must hold only LabelRecord objects, with "All" appended on
     * request.
     */
    public static ArrayList labelRecordNames(Vector records, boolean isAll) {
        ArrayList names = new ArrayList();
        for (int i = 0; i < records.size(); i++) {
            names.add(((LabelRecord) records.elementAt(i)).getName());
        }
        if (isAll) {
            names.add("All");
        }
        return names;
    }

    /**
     * Same as labelRecordNames for LabelEntry elements.
     */
    public static ArrayList labelEntryNames(Vector records, boolean isAll) {
        ArrayList names = new ArrayList();
        for (int i = 0; i < records.size(); i++) {
            names.add(((LabelEntry) records.elementAt(i)).getName());
        }
        if (isAll) {
            names.add("All");
        }
        return names;
    }

    /**
     * Returns the first module whose name matches ignoring case, or null; modules that share a
     * code are still told apart here because the match is by name.
     */
    public final CacheEntry findModuleByName(String name) {
        Vector<CacheEntry> modules = moduleCatalog();
        for (CacheEntry module : modules) {
            if (module.getName().equalsIgnoreCase(name)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Lists all module names in catalogue order.
     */
    public final ArrayList<String> moduleNames() {
        ArrayList<String> moduleNames = new ArrayList();
        Vector<CacheEntry> modules = moduleCatalog();
        for (CacheEntry module : modules) {
            moduleNames.add(module.getName());
        }
        return moduleNames;
    }

    /**
     * Leaves out modules whose group id is 5001; in the catalogue only "FINANCE MODULE" has that
     * id.
     */
    public final ArrayList<String> moduleNamesWithoutCode() {
        ArrayList<String> moduleNames = new ArrayList();
        Vector<CacheEntry> modules = moduleCatalog();
        for (CacheEntry module : modules) {
            // Group id comparison, not name comparison, decides the exclusion, so renaming that
            // module would not change the result.
            if (module.getGroupId() != 5001L) {
                moduleNames.add(module.getName());
            }
        }
        return moduleNames;
    }

    /**
     * Searches the full role list, Admin included, for a name matching ignoring case; null when
     * none does.
     */
    public static CacheEntry find(String name) {
        Vector<CacheEntry> types = userRoles(true);
        for (CacheEntry type : types) {
            if (type.getName().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Finds a role by its id 0 to 7 in the full role list, Admin included; null for any other id.
     */
    public static CacheEntry get(int typeId) {
        Vector<CacheEntry> types = userRoles(true);
        for (CacheEntry type : types) {
            if (type.getId() == typeId) {
                return type;
            }
        }
        return null;

    }

    /**
     * Maps a role id to its label. Ids 0 and 1 depend on mode: "A" gives Admin, "O" gives
     * Operator, and anything else Manager. Ids 2 to 7 are fixed, and other ids give "".
     */
    public static String userRoleLabel(long id, String mode) {
        String name = "";
        switch ((int) id) {
            // Ids 0 and 1 share one branch, so a manager with mode "A" also reads as Admin; mode
            // must not be null here.
            case 0:
            case 1:
                switch (mode) {
                    case "A":
                        name = "Admin";
                        break;
                    case "O":
                        name = "Operator";
                        break;
                    default:
                        name = "Manager";
                        break;
                }
                break;
            case 2:
                name = "Mobile";
                break;
            case 3:
                name = "Mobile Order";
                break;
            case 4:
                name = "Sales Man";
                break;
            case 5:
                name = "CRM User";
                break;
            case 6:
                name = "Deactivate User";
                break;
            case 7:
                name = "Production Manager";
                break;
        }
        return name;
    }

    /**
     * Builds the user role entries afresh on each call, with ids 1 to 7 always and id 0 only when
     * hasAdmin is set.
     */
    public static Vector<CacheEntry> userRoles(boolean hasAdmin) {
        Vector<CacheEntry> userRoles = new Vector();
        // Admin, when present, is first, so positions shift by one between the two forms.
        if (hasAdmin) {
            userRoles.add(new CacheEntry("Admin", "A", 0L));
        }
        userRoles.add(new CacheEntry("Manager", "M", 1L));
        userRoles.add(new CacheEntry("Mobile", "B", 2L));
        userRoles.add(new CacheEntry("Mobile Order", "R", 3L));
        userRoles.add(new CacheEntry("Sales Man", "S", 4L));
        userRoles.add(new CacheEntry("CRM User", "C", 5L));
        userRoles.add(new CacheEntry("Deactivate User", "D", 6L));
        userRoles.add(new CacheEntry("Production Manager", "P", 7L));
        return userRoles;
    }
    /**
     * Weak cache for the module catalogue.
     */
    private WeakReference<Vector<CacheEntry>> moduleCache = null;

    /**
     * Returns 31 module entries in display order. Several entries share a code, and the two clinic
     * entries also share group id 5027, so those can be told apart only by name.
     */
    public final Vector<CacheEntry> moduleCatalog() {
        Vector<CacheEntry> modules = moduleCache != null ? moduleCache.get() : null;
        if (modules == null) {
            modules = new Vector<>(35);
            modules.add(new CacheEntry("FINANCE MODULE", "FIN", 20000L, 5001L));
            modules.add(new CacheEntry("PRODUCTION MODULE", "PRD", 100000L, 5002L));
            modules.add(new CacheEntry("PRODUCTION MODULE With Order", "PRD", 130000L, 5002L));
            modules.add(new CacheEntry("WAREHOUSE MODULE", "WH", 25000L, 5003L));
            modules.add(new CacheEntry("JOBWORK MODULE", "JW", 20000L, 5004L));
            modules.add(new CacheEntry("SOCIETY MODULE", "SOC", 15000L, 5005L));
            modules.add(new CacheEntry("HOTEL MODULE", "REST", 30000L, 5006L));
            modules.add(new CacheEntry("JEWELLERY MODULE", "JEWEL", 45000L, 5007L));
            modules.add(new CacheEntry("INSTITUTE MODULE", "INS", 75000L, 5008L));
            modules.add(new CacheEntry("ASSET MANAGEMENT MODULE", "ASSTM", 25000L, 5009L));
            modules.add(new CacheEntry("MEDICAL MODULE", "MED", 15000L, 5010L));
            modules.add(new CacheEntry("RESTAURANT MODULE", "REST", 20000L, 5011L));
            modules.add(new CacheEntry("DISMANTLE MODULE", "DISM", 50000L, 5012L));
            modules.add(new CacheEntry("MIGRATION MODULE", "MIGR", 20000L, 5013L));
            modules.add(new CacheEntry("WORKSHOP MODULE", "WRKSHP", 25000L, 5014L));
            modules.add(new CacheEntry("HEADOFFICE MODULE", "HO", 150000L, 5015L));
            modules.add(new CacheEntry("COMMUNICATION MODULE", "COMM", 0L, 5016L));
            modules.add(new CacheEntry("AGENCY MODULE", "AGENCY", 30000L, 5017L));
            modules.add(new CacheEntry("BANKER MODULE", "BANKER", 35000L, 5018L));
            modules.add(new CacheEntry("SPA MODULE", "REST", 20000L, 5019L));
            modules.add(new CacheEntry("COORDINATOR MODULE", "CORD", 0L, 5020L));
            modules.add(new CacheEntry("PAYROLL MODULE", "PAY", 75000L, 5021L));
            modules.add(new CacheEntry("SELFIE MODULE", "SELFI", 15000L, 5022L));
            modules.add(new CacheEntry("DMS MODULE", "DMS", 25000L, 5023L));
            modules.add(new CacheEntry("BARCODE MODULE", "BCODE", 25000L, 5026L));
            modules.add(new CacheEntry("POOL MONEY MODULE", "PMNY", 25000L, 5028L));
            modules.add(new CacheEntry("FUND MANAGEMENT MODULE", "FUND", 50000L, 5029L));
            modules.add(new CacheEntry("SHOPPING CART MODULE", "CART", 15000L, 5030L));
            modules.add(new CacheEntry("CLINIC MODULE", "CLINIC", 20000L, 5027L));
            modules.add(new CacheEntry("HOSPITAL MODULE", "CLINIC", 100000L, 5027L));
            modules.add(new CacheEntry("BRANCH ACCOUNTING MODULE", "BRANCH", 75000L, 5031L));
            moduleCache = new WeakReference<>(modules);
        }
        return modules;
    }

    /**
     * Fresh list of weekday abbreviations from Sunday, so position plus one equals weekdayCode.
     */
    public static ArrayList<String> weekdayNames() {
        ArrayList dayNames = new ArrayList();
        dayNames.add("Sun");
        dayNames.add("Mon");
        dayNames.add("Tues");
        dayNames.add("Wed");
        dayNames.add("Thurs");
        dayNames.add("Fri");
        dayNames.add("Sat");
        return dayNames;
    }

    /**
     * Maps a weekday abbreviation, ignoring case, to 1 for Sunday through 7 for Saturday, the same
     * numbers as java.util.Calendar; unknown text or null gives 1.
     */
    public static int weekdayCode(String day) {
        int code = 1;
        // The literal is the receiver of equalsIgnoreCase, so a null day simply fails every test
        // and no exception is raised.
        if ("Sun".equalsIgnoreCase(day)) {
            code = 1;
        } else if ("Mon".equalsIgnoreCase(day)) {
            code = 2;
        } else if ("Tues".equalsIgnoreCase(day)) {
            code = 3;
        } else if ("Wed".equalsIgnoreCase(day)) {
            code = 4;
        } else if ("Thurs".equalsIgnoreCase(day)) {
            code = 5;
        } else if ("Fri".equalsIgnoreCase(day)) {
            code = 6;
        } else if ("Sat".equalsIgnoreCase(day)) {
            code = 7;
        }
        return code;
    }

    /**
     * The reverse of weekdayCode using the Calendar day constants; numbers outside 1 to 7 give "".
     */
    public static String weekdayLabel(int day) {
        String name = "";
        switch (day) {
            case Calendar.SUNDAY:
                name = "Sun";
                break;
            case Calendar.MONDAY:
                name = "Mon";
                break;
            case Calendar.TUESDAY:
                name = "Tues";
                break;
            case Calendar.WEDNESDAY:
                name = "Wed";
                break;
            case Calendar.THURSDAY:
                name = "Thurs";
                break;
            case Calendar.FRIDAY:
                name = "Fri";
                break;
            case Calendar.SATURDAY:
                name = "Sat";
                break;
        }
        return name;
    }

    /**
     * Maps wage types 1 to 4; 0 and unlisted codes give "Full Days", the same as 1.
     */
    public static String wagesTypeLabel(int type) {
        String name = "Full Days";
        switch (type) {
            case 1:
                name = "Full Days";
                break;
            case 2:
                name = "Half Days";
                break;
            case 3:
                name = "No Wages";
                break;
            case 4:
                name = "Hours Worked";
                break;
        }
        return name;
    }

    /**
     * Maps severities 1 to 3; any other value reads as "Minor".
     */
    public static String accidentSeverityLabel(int severity) {
        String name = "Minor";
        switch (severity) {
            case 1:
                name = "Minor";
                break;
            case 2:
                name = "Major";
                break;
            case 3:
                name = "Fatal";
                break;
        }
        return name;
    }

    /**
     * Lists device names from the session, with "All" placed first here rather than last as in
     * most lists of this class.
     */
    public static ArrayList deviceNames(boolean hasAll) {
        ArrayList names = new ArrayList();
        // "All" is added before the device check, so a session without devices still returns that
        // single entry.
        if (hasAll) {
            names.add("All");
        }
        Vector devices = ClientSession.getInstance().getDevices();
        if ((devices == null) || devices.isEmpty()) {
            return names;
        }
        for (int i = 0; i < devices.size(); i++) {
            names.add(((DeviceMessage) devices.elementAt(i)).getName());
        }
        return names;
    }

    /**
     * Fresh list of six authorities, with "All" appended on request; the order matches codes 1 to
     * 6.
     */
    public static ArrayList complianceAuthorities(boolean hasAll) {
        ArrayList names = new ArrayList();
        names.add("E.S.I.");
        names.add("P.F.");
        names.add("Factory Act.");
        names.add("Labour Insp.");
        names.add("Pollution Board");
        names.add("Electricity Board");
        if (hasAll) {
            names.add("All");
        }
        return names;
    }

    /**
     * Case-insensitive reverse of complianceAuthorities' order; "All" and unknown names give 0.
     */
    public static int complianceAuthorityCode(String type) {
        int code = 0;
        if (type.equalsIgnoreCase("E.S.I.")) {
            code = 1;
        } else if (type.equalsIgnoreCase("P.F.")) {
            code = 2;
        } else if (type.equalsIgnoreCase("Factory Act.")) {
            code = 3;
        } else if (type.equalsIgnoreCase("Labour Insp.")) {
            code = 4;
        } else if (type.equalsIgnoreCase("Pollution Board")) {
            code = 5;
        } else if (type.equalsIgnoreCase("Electricity Board")) {
            code = 6;
        }
        return code;
    }

    /**
     * Fresh list of seven leave types; leaveCode gives each its attendance code.
     */
    public static ArrayList leaveTypes() {
        ArrayList<String> types = new ArrayList<>();
        types.add("Casual Leave");
        types.add("Medical Leave");
        types.add("Earned Privileged Leave");
        types.add("Maternity Leave");
        types.add("Absent");
        types.add("Public Holiday");
        types.add("Paid Leave");
        return types;
    }

    /**
     * Maps attendance codes to names: 0 to 3 for day states, 10 to 16 for leave kinds, plus 51, 53
     * and 55; any other code gives "".
     */
    public static String attendanceLabel(long type) {
        String name = "";
        switch ((int) type) {
            case 0:
                name = "Attended";
                break;
            case 1:
                name = "Weekly Off";
                break;
            case 2:
                name = "Absent";
                break;
            case 3:
                name = "Public Holiday";
                break;
            case 10:
                name = "Casual Leave";
                break;
            case 11:
                name = "Medical Leave";
                break;
            case 12:
                name = "Sick Leave";
                break;
            case 13:
                name = "Earned Privileged Leave";
                break;
            case 14:
                name = "Maternity Leave";
                break;
            case 15:
                name = "Paternity Leave";
                break;
            case 16:
                name = "Half Paid Day";
                break;
            case 51:
                name = "Compensatory off";
                break;
            case 53:
                name = "Half Day Leave Without Pay";
                break;
            case 55:
                name = "Paid Leave";
                break;
        }
        return name;
    }

    /**
     * The reverse of attendanceLabel; for example "Paid Leave" gives 55, which reads back as "Paid
     * Leave". An unknown label gives 0, which reads as "Attended".
     */
    public static int leaveCode(String remarks) {
        int code = 0;
        switch (remarks) {
            case "Earned Privileged Leave":
                code = 13;
                break;
            case "Casual Leave":
                code = 10;
                break;
            case "Sick Leave":
                code = 12;
                break;
            case "Compensatory off":
                code = 51;
                break;
            case "Maternity Leave":
                code = 14;
                break;
            case "Paternity Leave":
                code = 15;
                break;
            case "Half Paid Day":
                code = 16;
                break;
            case "Half Day Leave Without Pay":
                code = 53;
                break;
            case "Weekly Off":
                code = 1;
                break;
            case "Absent":
                code = 2;
                break;
            case "Attended":
                code = 0;
                break;
            case "Medical Leave":
                code = 11;
                break;
            case "Public Holiday":
                code = 3;
                break;
            case "Paid Leave":
                code = 55;
                break;
        }
        return code;
    }

    /**
     * Maps organisation types 0 to 7 to names; other values give an empty string.
     */
    public static String organizationType(int orgType) {
        String type = "";

        switch (orgType) {
            case 0:
                type = "Properitor";
                break;
            case 1:
                type = "Partnership";
                break;
            case 2:
                type = "Services";
                break;
            case 3:
                type = "Company Limited";
                break;
            case 4:
                type = "Company Private Limited";
                break;
            case 5:
                type = "Society";
                break;
            case 6:
                type = "Trust";
                break;
            case 7:
                type = "Co-Operative Society";
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Collects the description of every discount record in session order; the session must supply
     * a discount vector.
     */
    public static ArrayList registeredNames() {
        ArrayList<String> accountNames = new ArrayList<>();
        Vector discounts = ClientSession.getInstance().getDiscounts();
        for (Object discount : discounts) {
            DiscountRecord discountRec = (DiscountRecord) discount;
            accountNames.add(discountRec.getDescription());
        }
        return accountNames;
    }

    /**
     * Maps upper-case month abbreviations with a trailing dot to 1 to 12. Null, empty and unknown
     * names all give 1.
     */
    public static int monthCode(String name) {
        int monthCode = 1;
        // StringHelper.isNullOrEmpty guards the switch, which cannot take a null string.
        if (StringHelper.isNullOrEmpty(name)) {
            return monthCode;
        }
        switch (name) {
            case "JAN.":
                monthCode = 1;
                break;
            case "FEB.":
                monthCode = 2;
                break;
            case "MAR.":
                monthCode = 3;
                break;
            case "APR.":
                monthCode = 4;
                break;
            case "MAY.":
                monthCode = 5;
                break;
            case "JUN.":
                monthCode = 6;
                break;
            case "JUL.":
                monthCode = 7;
                break;
            case "AUG.":
                monthCode = 8;
                break;
            case "SEPT.":
                monthCode = 9;
                break;
            case "OCT.":
                monthCode = 10;
                break;
            case "NOV.":
                monthCode = 11;
                break;
            case "DEC.":
                monthCode = 12;
                break;
        }
        return monthCode;
    }
    /**
     * Weak cache for the twelve month abbreviations.
     */
    private WeakReference<ArrayList<String>> monthNameCache = null;

    /**
     * Returns the same twelve labels that monthCode accepts, in order, so position plus one equals
     * the month code.
     */
    public final ArrayList<String> monthNames() {
        ArrayList<String> months = monthNameCache != null ? monthNameCache.get() : null;
        if (months == null) {
            months = new ArrayList<>(12);
            months.add("JAN.");
            months.add("FEB.");
            months.add("MAR.");
            months.add("APR.");
            months.add("MAY.");
            months.add("JUN.");
            months.add("JUL.");
            months.add("AUG.");
            months.add("SEPT.");
            months.add("OCT.");
            months.add("NOV.");
            months.add("DEC.");
            monthNameCache = new WeakReference<>(months);
        }
        return months;
    }

    /**
     * Fresh list of rounding choices whose first entry is either "Manual Ajustment" or "No
     * Adjustment", followed by nine fixed rules.
     */
    public static ArrayList adjustmentOptions(boolean withManual) {
        ArrayList options = new ArrayList<>();
        if (withManual) {
            options.add("Manual Ajustment");
        } else {
            options.add("No Adjustment");
        }
        options.add("Near to 1.00");
        options.add("Next 1.00");
        options.add("Near to 5.00");
        options.add("Next 5.00");
        options.add("Multiple of 5");
        options.add("Near to 10.00");
        options.add("Next 10.00");
        options.add("Near to 100.00");
        options.add("Next 100.00");
        return options;
    }

    /**
     * Maps a rounding label to its factor: "Near to X" gives X, "Next X" gives X plus 1 (for
     * example "Next 5.00" gives 6.0), and "Multiple of 5" gives 7.0. Other labels, including both
     * first entries, give 0.0.
     */
    public static double adjustmentValue(String option) {
        double value = 0.00;
        switch (option) {
            case "Near to 1.00":
                value = 1.00;
                break;
            case "Next 1.00":
                value = 2.00;
                break;
            case "Near to 5.00":
                value = 5.00;
                break;
            case "Next 5.00":
                value = 6.00;
                break;
            case "Multiple of 5":
                value = 7.00;
                break;
            case "Near to 10.00":
                value = 10.00;
                break;
            case "Next 10.00":
                value = 11.00;
                break;
            case "Near to 100.00":
                value = 100.00;
                break;
            case "Next 100.00":
                value = 101.00;
                break;
        }
        return value;
    }

    /**
     * The reverse of adjustmentValue. For example 6.0 gives "Next 5.00". 0.0 or any other factor
     * gives "No Adjustment", or "Manual Ajustment" when hasManual is set.
     */
    public static String adjustmentLabel(double factor, boolean hasManual) {
        String option = "No Adjustment";
        // Exact double comparison works here because every factor produced by adjustmentValue is a
        // whole number.
        if (factor == 1.00) {
            option = "Near to 1.00";
        } else if (factor == 2.00) {
            option = "Next 1.00";
        } else if (factor == 10.00) {
            option = "Near to 10.00";
        } else if (factor == 6.00) {
            option = "Next 5.00";
        } else if (factor == 5.00) {
            option = "Near to 5.00";
        } else if (factor == 7.00) {
            option = "Multiple of 5";
        } else if (factor == 11.00) {
            option = "Next 10.00";
        } else if (factor == 100.00) {
            option = "Near to 100.00";
        } else if (factor == 101.00) {
            option = "Next 100.00";
        } else if (hasManual) {
            option = "Manual Ajustment";
        }
        return option;
    }

    /**
     * Maps the seven name titles to 1 to 7; an unknown title gives 0.
     */
    public static int titleCode(String title) {
        int code = 0;
        switch (title) {
            case "M/s":
                code = 1;
                break;
            case "Mr.":
                code = 2;
                break;
            case "Ms.":
                code = 3;
                break;
            case "Mrs.":
                code = 4;
                break;
            case "Er.":
                code = 5;
                break;
            case "Dr.":
                code = 6;
                break;
            case "CA":
                code = 7;
                break;
        }
        return code;
    }

    /**
     * The reverse of titleCode; 0 and unknown codes give "N/A".
     */
    public static String titleLabel(int code) {
        String title = "N/A";
        switch (code) {
            case 1:
                title = "M/s";
                break;
            case 2:
                title = "Mr.";
                break;
            case 3:
                title = "Ms.";
                break;
            case 4:
                title = "Mrs.";
                break;
            case 5:
                title = "Er.";
                break;
            case 6:
                title = "Dr.";
                break;
            case 7:
                title = "CA";
                break;
        }
        return title;
    }

    /**
     * Returns ledger names chosen in the license state's semicolon-separated id list, or every
     * category 55 ledger name when that list is null or empty.
     */
    public static ArrayList<String> configuredItemNames() {
        ArrayList<String> ledgerNames = new ArrayList();
        String[] names = null;
        // The null or empty check picks the fallback, and names then stays null so the loop below
        // is skipped.
        if ((ClientSession.getInstance().getLicenseState().getSelectedItemNames() == null) || ClientSession.getInstance().getLicenseState().getSelectedItemNames().isEmpty()) {
            ledgerNames = OptionLists.getInstance().namesOfType55(true);
        } else {
            // Each id token is parsed through DateFormatter.parseAmount and looked up among the
            // ledgers by id.
            names = ClientSession.getInstance().getLicenseState().getSelectedItemNames().split(";");
        }
        if (names != null) {
            for (String name : names) {
                Hashtable balances = ClientSession.getInstance().getLedgerRefsById();
                // Ids with no matching ledger are skipped silently, so the result can be shorter
                // than the configured list.
                ItemGroup group = (ItemGroup) balances.get(DateFormatter.parseAmount(name).longValue());
                if (group != null) {
                    ledgerNames.add(group.getName());
                }
            }
        }

        return ledgerNames;
    }

    /**
     * Gathers the type ids of the configured ledgers, then returns the labels of session entries
     * whose group id is among them; the result follows the order of the session entry list.
     */
    public final ArrayList<String> sortedLedgerNames() {
        ArrayList<String> otherLedgers = configuredItemNames();
        Vector<Long> typeIds = new Vector();
        ItemGroup group;
        // Names not found in the balance table by name add no type id.
        for (String name : otherLedgers) {
            group = (ItemGroup) ClientSession.getInstance().getBalanceRefsByName().get(name);
            if (group != null) {
                typeIds.add(Long.valueOf(group.getTypeId()));
            }
        }
        Account accountMessage;
        ArrayList<String> usedLedgerNames = new ArrayList<>();
        // The entry list is read again on every step of the loop; each entry whose group id
        // matches one of the gathered type ids contributes its label.
        for (int i = 0; i < ClientSession.getInstance().getEntryList().size(); i++) {
            accountMessage = (Account) ClientSession.getInstance().getEntryList().elementAt(i);
            if (typeIds.contains(accountMessage.getGroupId())) {
                usedLedgerNames.add(accountMessage.getLabel());
            }

        }
        return usedLedgerNames;
    }

    /**
     * Returns the names of every ledger whose category id is 55, in session order.
     */
    public static ArrayList namesOfType55(boolean hideFirm) {
        ArrayList accountNames = new ArrayList();
        Vector alledgers = ClientSession.getInstance().getLedgerRefs();
        ItemGroup account;
        for (int i = 0; i < alledgers.size(); i++) {
            account = (ItemGroup) alledgers.elementAt(i);
            if (account.getCategoryId() == 55L) {
                accountNames.add(account.getName());
            }
        }
        return accountNames;
    }

    /**
     * Copies the ledger setting values into a new list the caller may change.
     */
    public static ArrayList ledgerSettingNames() {
        return new ArrayList<>(AppContext.getInstance().getLedgerSettings().getValues());
    }

    /**
     * Returns the amount of the first child detail whose type equals the given type, for the
     * account with this id; 0 when no child has that type. The account must exist.
     */
    public static long ledgerAmountFor(String type, long id) {
        long amount = 0;
        Account gm = (Account) ClientSession.getInstance().getAccountsById().get(id);
        Vector children = gm.getChildren();
        // The first matching detail wins, so later details of the same type are ignored.
        for (int i = 0; i < children.size(); i++) {
            AccountDetail contact = (AccountDetail) children.elementAt(i);
            if (contact.getType().equals(type)) {
                amount = contact.getAmountValue();
                break;
            }
        }
        return amount;
    }

    /**
     * Maps comparison operator codes 1 to 4 to their labels; other codes give "".
     */
    public static String operatorLabel(int operator) {
        String name = "";
        switch (operator) {
            case 1:
                name = "Less Then";
                break;
            case 2:
                name = "Equals To";
                break;
            case 3:
                name = "Greater Then";
                break;
            case 4:
                name = "Applicable To all";
                break;

        }
        return name;
    }

    /**
     * Fresh list of nine invoice reasons; invoiceReasonLabel reads it by zero-based position.
     */
    public static ArrayList invoiceReasons() {
        ArrayList reasons = new ArrayList();
        reasons.add("Service Invoice");
        reasons.add("Sales Return");
        reasons.add("Post Sale Discount");
        reasons.add("Deficiency In Services");
        reasons.add("Correction In Invoice");
        reasons.add("Change In Pos");
        reasons.add("Finalization of Provisional Assessment");
        reasons.add("Others");
        reasons.add("Correction In Invoice (addition)");
        return reasons;
    }

    /**
     * Indexes the reason list directly, so id 0 gives "Service Invoice"; ids outside 0 to 8 throw
     * IndexOutOfBoundsException.
     */
    public final String invoiceReasonLabel(int id) {
        return invoiceReasons().get(id) + "";
    }

    /**
     * Fresh list of four instalment periods whose positions plus one are their codes.
     */
    public static ArrayList installmentOptions() {
        ArrayList periods = new ArrayList();
        periods.add("1- Monthly");
        periods.add("3- Quaterly");
        periods.add("6- Half Yearly");
        periods.add("12- Yearly");
        return periods;
    }

    /**
     * Returns 1 plus the position in installmentOptions, so "1- Monthly" gives 1 and "12- Yearly"
     * gives 4. Null or empty gives 4.
     */
    public final int installmentCode(String installment) {
        int code = 4;
        if (installment != null && !installment.isEmpty()) {
            // An unlisted label has indexOf -1, so its code becomes 0.
            code = 1 + installmentOptions().indexOf(installment);
        }
        return code;
    }

    /**
     * Fresh list of four package names; it does not contain the code 1 package that packageLabel
     * knows.
     */
    public static ArrayList<String> itemPackages() {
        ArrayList<String> messages = new ArrayList<>();
        messages.add("Gold 1000 U-3 SU");
        messages.add("Platinum 1500 U-3 MU");
        messages.add("Diamond 2000 U-6 MU");
        messages.add("Individual 500 U-1 SU");
        return messages;
    }

    /**
     * Maps package codes 1 to 5 to names; code 1 names a package missing from itemPackages, and
     * other codes give "".
     */
    public static String packageLabel(int code) {
        String name = "";

        switch (code) {
            case 1:
                name = "Silver 500 U-1 SU";
                break;
            case 2:
                name = "Gold 1000 U-3 SU";
                break;
            case 3:
                name = "Platinum 1500 U-3 MU";
                break;
            case 4:
                name = "Diamond 2000 U-6 MU";
                break;
            case 5:
                name = "Individual 500 U-1 SU";
                break;
        }
        return name;

    }

    /**
     * The reverse of packageLabel; null, empty or unknown names give 0.
     */
    public static int packageCode(String type) {
        int code = 0;
        if (type == null || type.isEmpty()) {
            return code;
        }
        switch (type) {
            case "Silver 500 U-1 SU":
                code = 1;
                break;
            case "Gold 1000 U-3 SU":
                code = 2;
                break;
            case "Platinum 1500 U-3 MU":
                code = 3;
                break;
            case "Diamond 2000 U-6 MU":
                code = 4;
                break;
            case "Individual 500 U-1 SU":
                code = 5;
                break;
        }
        return code;

    }

    /**
     * Fresh list of five feedback grades, from the lowest to the highest.
     */
    public static ArrayList<Object> politenessOptions() {
        ArrayList<Object> messages = new ArrayList<>();
        messages.add("Rude");
        messages.add("Friendly");
        messages.add("Polite");
        messages.add("Very Polite");
        messages.add("Well Mannered");
        return messages;
    }

    /**
     * Fresh list of five response grades, from avoiding the call to a prompt response.
     */
    public static ArrayList<Object> responseOptions() {
        ArrayList<Object> messages = new ArrayList<>();
        messages.add("Avoid taking the Call");
        messages.add("Late Response");
        messages.add("Response after getting Solution");
        messages.add("Reasonable Response");
        messages.add("Prompt Response");
        return messages;
    }

    /**
     * Fresh list of five rating grades from "Poor" to "Outstanding".
     */
    public static ArrayList<Object> ratingOptions() {
        ArrayList<Object> messages = new ArrayList<>();
        messages.add("Poor");
        messages.add("Average");
        messages.add("Good");
        messages.add("Very Good");
        messages.add("Outstanding");
        return messages;
    }

    /**
     * Fresh list of four default view names.
     */
    public static ArrayList<Object> defaultViewOptions() {
        ArrayList<Object> messages = new ArrayList<>();
        messages.add("Default");
        messages.add("Default and Account Info");
        messages.add("Default and Invoice Agent");
        messages.add("Default and Medicines");
        return messages;
    }

    // Entries are the day numbers as text.
    public static ArrayList<Integer> dayOfMonthOptions() {
        ArrayList messages = new ArrayList<>();
        // The list always has 31 entries whatever the month, so a day taken from it may not exist
        // in shorter months.
        for (int i = 1; i <= 31; i++) {
            messages.add(String.valueOf(i));
        }
        return messages;
    }

    /**
     * Tells whether a recurring item is due today. period uses the circleCode numbers: 1 is always
     * due, 2 compares day with the weekday, 3 with the day of the month and 4 with the day of the
     * year.
     */
    public static boolean isDueOn(long period, long day) {
        // GregorianCalendar uses the default time zone and locale, so "today" is the machine's
        // local date.
        Calendar cal = new GregorianCalendar();
        cal.setTime(new Date());
        // Period 5, "Forever", and any other value fall to the default and are never due.
        switch ((int) period) {
            case 1:
                return true;
            case 2:
                // DAY_OF_WEEK counts Sunday as 1, like weekdayCode, so on a Wednesday isDueOn(2,
                // weekdayCode("Wed")) is true.
                if (day == cal.get(Calendar.DAY_OF_WEEK)) {
                    return true;
                }
                break;
            case 3:
                if (day == cal.get(Calendar.DAY_OF_MONTH)) {
                    return true;
                }
                break;
            case 4:
                if (day == cal.get(Calendar.DAY_OF_YEAR)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Fresh list of five dosage forms; its zero-based positions are the codes used by
     * dosageFormCode and dosageFormLabel.
     */
    public static ArrayList<Object> dosageFormOptions() {
        ArrayList<Object> messages = new ArrayList<>();
        messages.add("Drops");
        messages.add("Tablet");
        messages.add("Capsule");
        messages.add("Syrup");
        messages.add("Globule");
        return messages;
    }

    /**
     * Returns the zero-based position of the form, so "Drops" and null or empty input both give 0,
     * and an unknown form gives -1.
     */
    public final int dosageFormCode(String form) {
        int code = 0;
        if (form == null || form.isEmpty()) {
            return code;
        }
        // indexOf compares with equals, so the match is case-sensitive.
        code = dosageFormOptions().indexOf(form);
        return code;
    }

    /**
     * Reads the form list by position; values outside 0 to 4 throw IndexOutOfBoundsException.
     */
    public final String dosageFormLabel(int form) {
        return dosageFormOptions().get(form).toString();
    }

    /**
     * New array on each call; unlike the dosage forms, these symbols use one-based codes from
     * unitCode.
     */
    public static String[] unitSymbols() {
        return new String[]{"Drops", "ml", "tsf", "Tab", "Cap"};
    }

    /**
     * Maps a unit symbol to 1 to 5 in the order of unitSymbols; null, empty or unknown symbols
     * give 0.
     */
    public static int unitCode(String symbol) {
        int code = 0;
        if (symbol == null || symbol.isEmpty()) {
            return code;
        }
        switch (symbol) {
            case "Drops":
                code = 1;
                break;
            case "ml":
                code = 2;
                break;
            case "tsf":
                code = 3;
                break;
            case "Tab":
                code = 4;
                break;
            case "Cap":
                code = 5;
                break;
        }
        return code;
    }

    /**
     * The reverse of unitCode; 0 and unlisted codes give "".
     */
    public static String unitLabel(int code) {
        String symbol = "";
        switch (code) {
            case 1:
                symbol = "Drops";
                break;
            case 2:
                symbol = "ml";
                break;
            case 3:
                symbol = "tsf";
                break;
            case 4:
                symbol = "Tab";
                break;
            case 5:
                symbol = "Cap";
                break;
        }
        return symbol;
    }

    /**
     * 1 gives the monthly label, 2 the quarterly one, and other values give "".
     */
    public static String monthlyPeriodLabel(int value) {

        String label = "";
        if (value == 1) {
            label = "Monthly";
        } else if (value == 2) {
            label = "Quaterly";
        }
        return label;
    }

    /**
     * Fresh list of five constitution names, with "N.A" at position 0.
     */
    public static ArrayList<Object> constitutionOptions() {
        ArrayList<Object> messages = new ArrayList<>();
        messages.add("N.A");
        messages.add("Sanguine");
        messages.add("Lymphatic");
        messages.add("Mixed Nervous");
        messages.add("Mixed Bilious");
        return messages;
    }

    /**
     * Returns the zero-based position of the form. Null gives 0 and an empty string gives 2, so an
     * empty form reads back as "Lymphatic"; an unknown form gives -1.
     */
    public final int constitutionCode(String form) {
        int code = 0;
        if (form == null) {
            return code;
        }
        // The empty string is handled apart from null and receives its own fixed code.
        if (form.isEmpty()) {
            code = 2;
        } else {
            code = constitutionOptions().indexOf(form);
        }

        return code;
    }

    /**
     * Positions 1 to 4 return their names; 0, -1 and anything else give "N.A", so an unknown code
     * never throws here.
     */
    public final String constitutionLabel(int form) {
        if (form > 0 && form < 5) {
            return constitutionOptions().get(form).toString();
        } else {
            return "N.A";
        }

    }

    /**
     * Lists the names of AppContext's categories in stored order; every element must be a
     * CacheEntry.
     */
    public static ArrayList<Object> configuredCategoryNames() {
        ArrayList<Object> messages = new ArrayList<>();
        Vector ctgs = AppContext.getInstance().getCategories();
        for (Object ctg : ctgs) {
            CacheEntry category = (CacheEntry) ctg;
            messages.add(category.getName());
        }
        return messages;
    }

    /**
     * Returns the id of the first category whose name matches exactly, or 0 when the name is null,
     * empty or not found.
     */
    public static long paymentGatewayIdFor(String gatewayName) {
        long id = 0;
        if (gatewayName == null || gatewayName.isEmpty()) {
            return id;
        }
        Vector ctgs = AppContext.getInstance().getCategories();
        for (Object ctg : ctgs) {
            CacheEntry category = (CacheEntry) ctg;
            if (category.getName().equals(gatewayName)) {
                id = category.getId();
                break;
            }
        }
        return id;
    }

    /**
     * Returns the name of the first category with this id, or "" when none has it.
     */
    public static String categoryNameById(long id) {
        String name = "";
        Vector ctgs = AppContext.getInstance().getCategories();
        for (Object ctg : ctgs) {
            CacheEntry category = (CacheEntry) ctg;
            // A null element prints an empty line and is then skipped by the check below rather
            // than stopping the search.
            if (category == null) {
                System.out.println("");
            }
            if (category != null && category.getId() == id) {
                name = category.getName();
                break;
            }
        }
        return name;
    }

    /**
     * Fresh list with "After Tax-1" first, although its code from taxTimingCode is 1, not 0.
     */
    public static ArrayList<Object> taxTimingOptions() {
        ArrayList<Object> messages = new ArrayList<>();
        messages.add("After Tax-1");
        messages.add("Before Tax-1");
        return messages;
    }

    /**
     * "Before Tax-1" gives 0 and "After Tax-1" gives 1; null, empty and unknown text also give 0.
     */
    public static int taxTimingCode(String timing) {
        int code = 0;
        if (timing == null || timing.isEmpty()) {
            return code;
        }
        if (timing.equals("Before Tax-1")) {
            code = 0;
        } else if (timing.equals("After Tax-1")) {
            code = 1;
        }
        return code;
    }

    /**
     * The reverse of taxTimingCode; values other than 0 and 1 give "".
     */
    public static String taxTimingLabel(int timing) {
        if (timing == 0) {
            return "Before Tax-1";
        } else if (timing == 1) {
            return "After Tax-1";
        } else {
            return "";
        }

    }

    /**
     * Fresh list of three rate choices; their zero-based positions are the codes.
     */
    public static ArrayList<Object> rateOptions() {
        ArrayList<Object> messages = new ArrayList<>();
        messages.add("Use Normal Rate");
        messages.add("Use Encoder Rate");
        messages.add("Use Encoder Rate(MRP)");
        return messages;
    }

    /**
     * Reads the rate list by position; indexes outside 0 to 2 throw IndexOutOfBoundsException.
     */
    public final String rateLabel(int index) {
        return rateOptions().get(index).toString();
    }

    /**
     * Returns the zero-based position, so null, empty and "Use Normal Rate" all give 0, and an
     * unknown label gives -1.
     */
    public final int rateCode(String rate) {
        int code = 0;
        if (rate == null || rate.isEmpty()) {
            return code;
        }
        code = rateOptions().indexOf(rate);
        return code;
    }

    /**
     * Fresh list of the three image kinds.
     */
    public static ArrayList<String> imageTypes() {
        ArrayList<String> messages = new ArrayList<>();
        messages.add("Item Image");
        messages.add("Type Image");
        messages.add("Style Image");
        return messages;
    }

    /**
     * Builds six consecutive years as text, between the two fixed loop bounds inclusive, in a raw
     * Vector.
     */
    public static Vector yearOptions() {
        Vector messages = new Vector();
        for (int i = 2017; i <= 2022; i++) {
            messages.add(i + "");
        }
        return messages;
    }

    /**
     * Fresh list of five business types; their codes from businessTypeCode do not follow this
     * order.
     */
    public static ArrayList businessTypes() {
        ArrayList modes = new ArrayList();
        modes.add("Manufacturing");
        modes.add("Trading");
        modes.add("Trading Strict");
        modes.add("Trading Retail");
        modes.add("Services");
        return modes;
    }

    /**
     * Trims and maps the business type: "Services" gives 3, "Trading Strict" 4 and "Trading
     * Retail" 5 despite their list order. An unknown type gives 1, "Manufacturing".
     */
    public static int businessTypeCode(String business) {
        int code = 1;
        switch (business.trim()) {
            case "Manufacturing":
                code = 1;
                break;
            case "Trading":
                code = 2;
                break;
            case "Trading Strict":
                code = 4;
                break;
            case "Trading Retail":
                code = 5;
                break;
            case "Services":
                code = 3;
                break;
            default:
        }
        return code;
    }

    /**
     * Lists the names of AppContext's invoice numbering entries in stored order.
     */
    public static ArrayList<String> invoiceNumberingNames() {
        ArrayList names = new ArrayList();

        Vector vouchars = AppContext.getInstance().getInvoiceNumberings();
        for (int i = 0; i < vouchars.size(); i++) {
            names.add(((CacheEntry) vouchars.elementAt(i)).getName());
        }
        return names;
    }

    /**
     * Copies the rate map's keys into a new Vector, in the order in which the map returns its
     * keys.
     */
    public static Vector bankAccountKeys() {
        Vector accountNames = new Vector();
        accountNames.addAll(AppContext.getInstance().getRateMap().keySet());
        return accountNames;
    }

    /**
     * Returns the conversion factor for a rate-map key with eight decimal places, rounded half up.
     * A null or empty name gives zero.
     */
    public static BigDecimal conversionFactor(String name) {
        if ((name == null) || name.isEmpty()) {
            return BigDecimal.ZERO;
        }
        // The company currency's rate is read through getOrDefault; when that currency is absent,
        // the empty default text goes to parseAmount instead.
        BigDecimal inrAmount = DateFormatter.parseAmount(AppContext.getInstance().getRateMap().getOrDefault(ClientSession.getInstance().getCompanyMessage().getCurrencyCode(), "").toString());
        BigDecimal total = DateFormatter.parseAmount(AppContext.getInstance().getRateMap().get(name).toString());
        // With a positive company rate the factor is companyRate / nameRate, for example 1 and 80
        // give 0.01250000; otherwise it is 1 / nameRate. The name must be a key of the map, and
        // its rate must not be zero.
        if (inrAmount.doubleValue() > 0.0) {

            return inrAmount.divide(total, 8, RoundingMode.HALF_UP);
        } else {
            return BigDecimal.ONE.divide(total, 8, RoundingMode.HALF_UP);
        }
    }

    /**
     * Fresh list of three activity filters in the order "In-Active", "Active", "All".
     */
    public static ArrayList<String> activeFilters() {
        ArrayList modes = new ArrayList();
        modes.add("In-Active");
        modes.add("Active");
        modes.add("All");
        return modes;
    }

    /**
     * Collects the user name of each element, which must be a UserRecord, in vector order.
     */
    public static ArrayList userNames(Vector records) {
        ArrayList names = new ArrayList();
        for (int i = 0; i < records.size(); i++) {
            names.add(((UserRecord) records.elementAt(i)).getUserName());
        }
        return names;
    }

    /**
     * Fresh list of three government types whose zero-based positions are their codes.
     */
    public static ArrayList<String> governmentTypes() {
        ArrayList modes = new ArrayList();
        modes.add("Government");
        modes.add("Non Government");
        modes.add("Foreign");
        return modes;
    }

    /**
     * Returns the zero-based position, so null, empty and "Government" all give 0, and unknown
     * text gives -1.
     */
    public final int governmentTypeCode(String type) {
        int code = 0;
        if (type == null || type.isEmpty()) {
            return code;
        }
        code = governmentTypes().indexOf(type);
        return code;
    }

    /**
     * Reads the government type list by position; ids outside 0 to 2 throw
     * IndexOutOfBoundsException.
     */
    public final String governmentTypeLabel(int id) {
        return governmentTypes().get(id);
    }

    /**
     * Fresh list whose positions 0 to 2 equal the codes from transactionTypeCode.
     */
    public static ArrayList<String> transactionTypes() {
        ArrayList modes = new ArrayList();
        modes.add("Both");
        modes.add("Sale");
        modes.add("Purchase");
        return modes;
    }

    /**
     * Maps gateway codes 1 to 5 to names in the order of paymentGatewayNames; other codes give "".
     */
    public static String paymentGatewayLabel(int mode) {
        String gateway = "";
        switch (mode) {
            case 1:
                gateway = "Paytm";
                break;
            case 2:
                gateway = "ICICI";
                break;
            case 3:
                gateway = "HDFC";
                break;
            case 4:
                gateway = "HDFC Razorpay";
                break;
            case 5:
                gateway = "Razorpay";
                break;
        }
        return gateway;
    }

    /**
     * Fresh list of five gateway names; position plus one equals the code.
     */
    public static ArrayList paymentGatewayNames() {
        ArrayList modes = new ArrayList();
        modes.add("Paytm");
        modes.add("ICICI");
        modes.add("HDFC");
        modes.add("HDFC Razorpay");
        modes.add("Razorpay");
        return modes;
    }

    /**
     * The name goes through StringHelper.normalize before matching; unknown names give 0.
     */
    public static int paymentGatewayCode(String gateway) {
        int code = 0;
        switch (StringHelper.normalize(gateway)) {
            case "Paytm":
                code = 1;
                break;
            case "ICICI":
                code = 2;
                break;
            case "HDFC":
                code = 3;
                break;
            case "HDFC Razorpay":
                code = 4;
                break;
            case "Razorpay":
                code = 5;
                break;
        }
        return code;
    }

    /**
     * Trims and maps "Both", "Sale" and "Purchase" to 0, 1 and 2; null, empty and unknown text
     * give 0.
     */
    public static int transactionTypeCode(String mode) {
        int code = 0;
        if (mode == null || mode.isEmpty()) {
            return code;
        }
        switch (mode.trim()) {
            case "Both":
                code = 0;
                break;
            case "Sale":
                code = 1;
                break;
            case "Purchase":
                code = 2;
                break;
        }
        return code;
    }

    /**
     * The reverse of transactionTypeCode; any unlisted code gives "Both".
     */
    public static String transactionTypeLabel(int code) {
        String mode = "Both";
        switch (code) {
            case 0:
                mode = "Both";
                break;
            case 1:
                mode = "Sale";
                break;
            case 2:
                mode = "Purchase";
                break;
        }
        return mode;
    }

    /**
     * Returns the names of the blocked ledger ids when there are any, without an "All" entry;
     * otherwise all item keys followed by "All".
     */
    public static ArrayList ledgerNamesOrAll(boolean all) {
        ArrayList ledgerNames;
        HashSet hashSet = SettingsCache.getBlockedIds();
        // Each blocked id must have a ledger in the session's id table. The names come out in
        // HashSet order, which is not sorted.
        if (hashSet.size() > 0) {
            ledgerNames = new ArrayList<>((Collection) hashSet.stream().map(x -> ((ItemGroup) ClientSession.getInstance().getLedgerRefsById().get(x)).getName()).collect(Collectors.toList()));
        } else {
            ledgerNames = new ArrayList<>(ClientSession.getInstance().getItemKeys());
            ledgerNames.add("All");
        }
        return ledgerNames;
    }

    /**
     * Fresh list of four ticket states; their zero-based positions are the codes.
     */
    public static ArrayList<String> ticketStatuses() {
        ArrayList modes = new ArrayList();
        modes.add("Resolved");
        modes.add("Pending");
        modes.add("Verified");
        modes.add("Ticket Raised");
        return modes;
    }

    /**
     * Returns the zero-based position; null or empty gives 0, the same as "Resolved", and unknown
     * text gives -1.
     */
    public final int ticketStatusCode(String mode) {
        int code = 0;
        if (mode == null || mode.isEmpty()) {
            return code;
        }
        code = ticketStatuses().indexOf(mode);
        return code;
    }

    /**
     * Reads the ticket state list by position; ids outside 0 to 3 throw IndexOutOfBoundsException.
     */
    public final String ticketStatusLabel(int id) {
        return ticketStatuses().get(id);
    }

    /**
     * A new combo model starting with an empty entry, which periodComboCode maps to 0.
     */
    public static ComboBoxModel periodComboModel() {
        return new DefaultComboBoxModel<>(new Object[]{"", "Yearly", "Yearly(Month)", "Monthly(Year)", "Monthly", "Weekly", "Week days", "Half Yearly", "Quarterly"});
    }

    /**
     * Maps the combo's selected period to the codes that formatDateKey understands; the empty
     * entry and unknown items give 0. A selection must be present, since equals is called on it.
     */
    public static int periodComboCode(JComboBox periodMode) {
        if (periodMode.getSelectedItem().equals("Yearly")) {
            return 4;
        } else if (periodMode.getSelectedItem().equals("Monthly")) {
            return 3;
        } else if (periodMode.getSelectedItem().equals("Weekly")) {
            return 2;
        } else if (periodMode.getSelectedItem().equals("Week days")) {
            return 6;
        } else if (periodMode.getSelectedItem().equals("Yearly(Month)")) {
            return 8;
        } else if (periodMode.getSelectedItem().equals("Monthly(Year)")) {
            return 7;
        } else if (periodMode.getSelectedItem().equals("Half Yearly")) {
            return 10;
        } else if (periodMode.getSelectedItem().equals("Quarterly")) {
            return 11;
        }
        return 0;
    }

    /**
     * Builds a grouping key for a date using the codes from periodComboCode; 0 and any unlisted
     * code fall back to the session's full date-time format.
     */
    public static Object formatDateKey(int value, Date date) {
        switch (value) {
            case 2:
                // Code 2 gives the week number padded to two digits by the session settings.
                return ClientSession.getInstance().getSettingsObject().zeroPadded(2, DateHelper.getInstance().weekNumber(date));
            case 3:
                return new SimpleDateFormat("MM").format(date);
            case 4:
                return new SimpleDateFormat("yyyy").format(date);
            case 6:
                return DateHelper.getInstance().weekday(date);
            case 7:
                // Code 7 puts the month first and the year in parentheses, and code 8 the reverse;
                // for a date in March, code 7 gives "03" followed by the four-digit year in
                // parentheses.
                return new SimpleDateFormat("MM").format(date) + "(" + new SimpleDateFormat("yyyy").format(date) + ")";
            case 8:
                return new SimpleDateFormat("yyyy").format(date) + "(" + new SimpleDateFormat("MM").format(date) + ")";
            case 10:
                return DateHelper.getInstance().halfYear(date);
            case 11:
                return DateHelper.getInstance().quarter(date);
        }
        return ClientSession.getInstance().getSettingsObject().formatDateTime(date);
    }

    /**
     * Fresh list of four numbering modes whose positions plus one equal their codes.
     */
    public static ArrayList invoiceNumberingModes() {
        ArrayList modes = new ArrayList();
        modes.add("Invoice No With Challan No");
        modes.add("Invoice No Only");
        modes.add("Challan No Only");
        modes.add("Available Challan No");

        return modes;
    }

    /**
     * Maps numbering codes 1 to 4; any other code gives "Invoice No Only", the same as 2.
     */
    public static String numberingLabel(int code) {
        String value = "Invoice No Only";
        switch (code) {
            case 1:
                value = "Invoice No With Challan No";
                break;
            case 2:
                value = "Invoice No Only";
                break;
            case 3:
                value = "Challan No Only";
                break;
            case 4:
                value = "Available Challan No";
                break;
        }
        return value;
    }

    /**
     * The reverse of numberingLabel; unknown text gives 2.
     */
    public static int numberingCode(String value) {
        int code = 2;
        switch (value) {
            case "Invoice No With Challan No":
                code = 1;
                break;
            case "Invoice No Only":
                code = 2;
                break;
            case "Challan No Only":
                code = 3;
                break;
            case "Available Challan No":
                code = 4;
                break;
        }
        return code;
    }

    /**
     * Fresh list whose positions 0 to 2 equal the booking mode codes.
     */
    public static ArrayList bookingModes() {
        ArrayList modes = new ArrayList<>();
        modes.add("On Books");
        modes.add("Yearly");
        modes.add("Forever");
        return modes;
    }

    /**
     * Maps codes 0 to 2; unlisted codes give "On Books".
     */
    public static String bookingModeLabel(int code) {
        String label = "On Books";
        switch (code) {
            case 0:
                label = "On Books";
                break;
            case 1:
                label = "Yearly";
                break;
            case 2:
                label = "Forever";
                break;
        }
        return label;
    }

    /**
     * The reverse of bookingModeLabel; unknown text gives 0; mode must not be null.
     */
    public static int bookingModeCode(String mode) {
        int id = 0;
        switch (mode) {
            case "On Books":
                id = 0;
                break;
            case "Yearly":
                id = 1;
                break;
            case "Forever":
                id = 2;
                break;
        }
        return id;
    }
    /**
     * Weak cache for the item field names.
     */
    private WeakReference<ArrayList<String>> itemFieldCache = null;

    /**
     * Returns 29 field keys in fixed order; both "quantity" and "qty" are present, and some keys
     * mix letter case, so they must be matched exactly.
     */
    public final ArrayList<String> itemFieldNames() {
        ArrayList<String> fieldNames = itemFieldCache != null ? itemFieldCache.get() : null;
        if (fieldNames == null) {
            fieldNames = new ArrayList<>(32);
            fieldNames.add("item");
            fieldNames.add("type");
            fieldNames.add("style");
            fieldNames.add("measureunit");
            fieldNames.add("remarks");
            fieldNames.add("ccare");
            fieldNames.add("mrp");
            fieldNames.add("tranRate");
            fieldNames.add("purRate");
            fieldNames.add("quantity");
            fieldNames.add("qty");
            fieldNames.add("barcode");
            fieldNames.add("invoiceno");
            fieldNames.add("batchQty");
            fieldNames.add("config_name");
            fieldNames.add("supplier");
            fieldNames.add("date");
            fieldNames.add("Item_desc");
            fieldNames.add("compname");
            fieldNames.add("itemType");
            fieldNames.add("itemStyle");
            fieldNames.add("simpleDate");
            fieldNames.add("item_cmmt");
            fieldNames.add("item_type_style");
            fieldNames.add("typeremarks");
            fieldNames.add("styleremarks");
            fieldNames.add("date_withOut_dd");
            fieldNames.add("barcodeMrp");
            fieldNames.add("img_QR");
            itemFieldCache = new WeakReference<>(fieldNames);
        }
        return fieldNames;
    }

    /**
     * Codes 1 to 3 give their kinds; 0 and every other code give "OPD".
     */
    public static String itemKindLabel(int code) {
        String kind = "OPD";
        switch (code) {
            case 1:
                kind = "Medicine";
                break;
            case 2:
                kind = "Service";
                break;
            case 3:
                kind = "IPD";
                break;
        }
        return kind;
    }

    /**
     * Collects the distinct names of the return types, three in the current table, through a
     * HashSet, so their order is not fixed.
     */
    public final ArrayList distinctModuleNames() {
        HashSet<String> distinctNames = new HashSet<>();
        gstReturnTypes().forEach(gstVal -> distinctNames.add(gstVal.getName()));
        return new ArrayList<>(distinctNames);
    }

    /**
     * Returns the first return type whose code equals the key, or null; a null key matches
     * nothing.
     */
    public final CacheEntry findGstByDescription(String key) {
        Optional<CacheEntry> gstType = gstReturnTypes().stream().filter(x -> x.getCode().equals(key)).findFirst();
        if (gstType.isPresent()) {
            return gstType.get();
        }
        return null;
    }

    /**
     * Returns the return type whose id equals type and whose group id equals id, or null when no
     * entry has that pair.
     */
    public final CacheEntry findGstByCodes(long type, long id) {
        for (CacheEntry gT : gstReturnTypes()) {
            if ((gT.getId() == type) && (gT.getGroupId() == id)) {
                return gT;
            }
        }
        return null;
    }
    /**
     * Weak cache for the return type table.
     */
    private WeakReference<ArrayList<CacheEntry>> gstReturnCache = null;

    /**
     * Returns fifteen return type entries. Entries of one family share an id, and the group id
     * tells them apart, which is why findGstByCodes needs both values.
     */
    public final ArrayList<CacheEntry> gstReturnTypes() {
        ArrayList<CacheEntry> gstTypes = gstReturnCache != null ? gstReturnCache.get() : null;
        if (gstTypes == null) {
            gstTypes = new ArrayList<>(20);
            gstTypes.add(new CacheEntry("GST", "GSTR1", 1L, 1L));
            gstTypes.add(new CacheEntry("GST", "GSTR2", 1L, 2L));
            gstTypes.add(new CacheEntry("GST", "GSTR3B", 1L, 3L));
            gstTypes.add(new CacheEntry("GST", "GSTR4", 1L, 4L));
            gstTypes.add(new CacheEntry("GST", "GSTR7", 1L, 7L));
            gstTypes.add(new CacheEntry("GST", "GSTR9", 1L, 9L));
            gstTypes.add(new CacheEntry("GST", "GSTR9C", 1L, 93L));
            gstTypes.add(new CacheEntry("GST", "GST-ITC04", 1L, 1004L));
            gstTypes.add(new CacheEntry("GST", "GST-CMP08", 1L, 1008L));
            gstTypes.add(new CacheEntry("Income Tax", "ITR 1", 2L, 1L));
            gstTypes.add(new CacheEntry("Income Tax", "ITR 2", 2L, 2L));
            gstTypes.add(new CacheEntry("Income Tax", "ITR 3", 2L, 3L));
            gstTypes.add(new CacheEntry("TDS", "TDS 1", 3L, 1L));
            gstTypes.add(new CacheEntry("TDS", "TDS 2", 3L, 2L));
            gstTypes.add(new CacheEntry("TDS", "TDS 3", 3L, 3L));
            gstReturnCache = new WeakReference<>(gstTypes);
        }
        return gstTypes;
    }

    /**
     * Fresh list of three source choices.
     */
    public static ArrayList<String> sourceOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("Online");
        options.add("Offline");
        options.add("ERP");
        return options;
    }

    /**
     * Fresh list of three filing states in fixed order.
     */
    public static ArrayList<String> filingStatuses() {
        ArrayList<String> statuses = new ArrayList<>();
        statuses.add("Submitted");
        statuses.add("Filled");
        statuses.add("Rejected");
        return statuses;
    }
    /**
     * Weak cache for the six comparison entries.
     */
    private WeakReference<Vector<CacheEntry>> comparisonCache = null;

    /**
     * Returns six comparison entries with ids 1 to 6; the first four apply to numbers and the last
     * two to numbers and strings.
     */
    public final Vector<CacheEntry> comparisonOperators() {
        Vector<CacheEntry> comparison = comparisonCache != null ? comparisonCache.get() : null;
        if (comparison == null) {
            comparison = new Vector<>();
            comparison.add(new CacheEntry("Greater Than", "Number;", 1L, ">", false));
            comparison.add(new CacheEntry("Greater Than or Equal", "Number;", 2L, ">=", false));
            comparison.add(new CacheEntry("Less Than", "Number;", 3L, "<", false));
            comparison.add(new CacheEntry("Less Than or Equal", "Number;", 4L, "<=", false));
            comparison.add(new CacheEntry("Equal To", "Number;String;", 5L, "==", false));
            comparison.add(new CacheEntry("Not Equal To", "Number;String;", 6L, "!=", false));
            comparisonCache = new WeakReference<>(comparison);
        }
        return comparison;
    }

    /**
     * Returns getCode of the comparison entry with this id, or "" when no entry has it.
     */
    public final String comparisonSymbol(long id) {
        final long targetId = id;
        CacheEntry tmsg = comparisonOperators().stream().filter(x -> {
            if (x.getId() == targetId) {
                return true;
            }
            return false;
        }).findFirst().orElse(null);
        if (tmsg == null) {
            return "";
        }
        return tmsg.getCode();
    }

    /**
     * Searches the sports and event entries, not the comparison list, for this id and returns that
     * entry's name, or "" when none matches.
     */
    public final String comparisonName(long id) {
        final long targetId = id;
        CacheEntry tmsg = sportsOptions().stream().filter(x -> {
            if (x.getId() == targetId) {
                return true;
            }
            return false;
        }).findFirst().orElse(null);
        if (tmsg == null) {
            return "";
        }
        return tmsg.getName();
    }
    /**
     * Weak cache for the sports and event entries.
     */
    private WeakReference<Vector<CacheEntry>> sportsCache = null;

    /**
     * Returns fifteen entries whose ids fall in separate ranges rather than running 1 to 15, so
     * lookups must go by id, not by position.
     */
    public final Vector<CacheEntry> sportsOptions() {
        Vector<CacheEntry> sports = sportsCache != null ? sportsCache.get() : null;
        if (sports == null) {
            sports = new Vector<>(20);
            sports.add(new CacheEntry("Cricket", "", 1L));
            sports.add(new CacheEntry("Hockey", "", 2L));
            sports.add(new CacheEntry("Football", "", 3L));
            sports.add(new CacheEntry("Chess", "", 31L));
            sports.add(new CacheEntry("Tennis", "", 32L));
            sports.add(new CacheEntry("Golf", "", 33L));
            sports.add(new CacheEntry("Boxing", "", 51L));
            sports.add(new CacheEntry("Martial Arts", "", 52L));
            sports.add(new CacheEntry("Gymnastics", "", 53L));
            sports.add(new CacheEntry("Camp", "", 101L));
            sports.add(new CacheEntry("Workshop", "", 102L));
            sports.add(new CacheEntry("Exhibition/Fair", "", 103L));
            sports.add(new CacheEntry("Meeting/Confrence", "", 104L));
            sports.add(new CacheEntry("Social/Cultural Event", "", 105L));
            sports.add(new CacheEntry("Religious Event", "", 106L));
            sportsCache = new WeakReference<>(sports);
        }
        return sports;
    }

    /**
     * Normalizes the text through StringHelper.normalize, then maps the four print types to 1 to
     * 4; unknown text gives 0.
     */
    public static int printTypeCode(String type) {
        int code = 0;

        switch (StringHelper.normalize(type)) {
            case "Print Invoice":
                code = 1;
                break;
            case "Print Slip Type":
                code = 2;
                break;
            case "Print Slip Style":
                code = 3;
                break;
            case "Print Slip A5":
                code = 4;
                break;
        }
        return code;
    }

    /**
     * Maps the three gender groups to 1 to 3; unknown text gives 0, and null throws in the switch.
     */
    public static int genderCode(String type) {
        int code = 0;
        switch (type) {
            case "Men":
                code = 1;
                break;
            case "Women":
                code = 2;
                break;
            case "Unisex":
                code = 3;
                break;
        }
        return code;
    }

    /**
     * The reverse of genderCode; 0 and unlisted codes give "".
     */
    public static String genderLabel(int code) {
        String type = "";
        switch (code) {
            case 1:
                type = "Men";
                break;
            case 2:
                type = "Women";
                break;
            case 3:
                type = "Unisex";
                break;
        }
        return type;
    }

    /**
     * Maps the three purposes to 1 to 3; unknown text gives 0.
     */
    public static int purposeCode(String type) {
        int code = 0;
        switch (type) {
            case "Office":
                code = 1;
                break;
            case "Special Occasions":
                code = 2;
                break;
            case "Casuals":
                code = 3;
                break;
        }
        return code;
    }

    /**
     * The reverse of purposeCode; 0 and unlisted codes give "".
     */
    public static String purposeLabel(int code) {
        String type = "";
        switch (code) {
            case 1:
                type = "Office";
                break;
            case 2:
                type = "Special Occasions";
                break;
            case 3:
                type = "Casuals";
                break;
        }
        return type;
    }

    /**
     * Names a period by its length in months: 1, 3, 6 and 12 are named, and any other length gives
     * "".
     */
    public static String periodLabelFromMonths(long months) {
        String name = "";
        switch ((int) months) {
            case 1:
                name = "Monthly";
                break;
            case 3:
                name = "Quarterly";
                break;
            case 6:
                name = "Half Yearly";
                break;
            case 12:
                name = "Yearly";
                break;
        }
        return name;
    }

    /**
     * Turns a period id into months: 0 gives 1, 1 gives 12, 2 gives 3 and 3 gives 6, and any other
     * id gives 12. For example id 2 gives 3, which periodLabelFromMonths names "Quarterly".
     */
    public static int monthsFromPeriod(int id) {
        int months = 1;
        switch (id) {
            case 0:
                months = 1;
                break;
            case 1:
                months = 12;
                break;
            case 2:
                months = 3;
                break;
            case 3:
                months = 6;
                break;
            default:
                months = 12;
                break;
        }
        return months;
    }

    /** The ledger group types of cash accounts. */
    public final ArrayList<Long> cashGroupIds() {
        // A new mutable list is built each time, so callers may add to it; cashBankGroupIds
        // depends on that.
        return new ArrayList<>(Arrays.asList(12L));
    }

    /** The ledger group types of bank accounts. */
    public final ArrayList<Long> bankGroupIds() {
        // Fresh mutable list of the two bank group type ids, 14 and 46.
        return new ArrayList<>(Arrays.asList(14L, 46L));
    }

    /** The ledger group types of cash and bank accounts together. */
    public final ArrayList<Long> cashBankGroupIds() {
        // cashGroupIds returns a new list, so appending the bank ids here changes nothing that
        // another caller holds; the result is 12, 14, 46 in that order.
        ArrayList<Long> ids = cashGroupIds();
        ids.addAll(bankGroupIds());
        return ids;
    }
}
