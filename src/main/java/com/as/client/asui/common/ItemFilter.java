package com.as.client.asui.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import com.as.common.messages.Account;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;

/** Finds the session's accounts, items and item groups by name; load() indexes them anew. */
public final class ItemFilter {

    private static final ItemFilter INSTANCE = new ItemFilter();
    private static Map<String, Account> accounts;
    private static Map<String, ItemMaster> items;

    public static ItemFilter getInstance() {
        return INSTANCE;
    }

    /** Indexes the session's accounts and items by name. */
    public static synchronized void load() {
        Map<String, Account> a = new HashMap<>();
        for (Object o : ClientSession.getInstance().getEntriesById().values()) {
            a.put(((Account) o).getName(), (Account) o);
        }
        Map<String, ItemMaster> i = new HashMap<>();
        for (Object o : ClientSession.getInstance().getVoucherItemsById().values()) {
            i.put(((ItemMaster) o).getName(), (ItemMaster) o);
        }
        accounts = a;
        items = i;
    }

    /** Whether the category is in the user's excluded id list. */
    public static boolean isExcluded(long categoryId) {
        return SettingsCache.getExcludedIds().contains(categoryId);
    }

    public static Account getAccountByName(String name) {
        if (accounts == null) {
            load();
        }
        return accounts.get(name);
    }

    public ItemMaster getItemByName(String name) {
        if (items == null) {
            load();
        }
        return items.get(name);
    }

    /** The names that are no ledger group ("A") or item group (other kinds); shows them to the user. */
    public Vector findUnknownGroups(Vector names, java.awt.Component owner, String kind) {
        Vector unknown = new Vector();
        for (Object name : names) {
            if ("A".equals(kind) ? !ClientSession.getInstance().getBalanceRefsByName().containsKey(name) : findItemGroup((String) name) == null) {
                unknown.add(name);
            }
        }
        if (!unknown.isEmpty()) {
            DialogUtils.showInfo(owner, "Groups not found, sent for creation: " + unknown);
        }
        return unknown;
    }

    /** The item group of this name, or null. */
    public ItemGroup findItemGroup(String name) {
        for (Object o : ClientSession.getInstance().getLedgerRefsById().values()) {
            ItemGroup g = (ItemGroup) o;
            if (g.isItemGroup() && g.getName() != null && g.getName().equals(name)) {
                return g;
            }
        }
        return null;
    }

    /** A request that creates the item group under the group named groupName. */
    public ItemGroup createItemGroup(String name, String groupName, String gstName) {
        ItemGroup parent = findItemGroup(groupName);
        ItemGroup group = new ItemGroup();
        group.setName(name);
        group.setParentId(parent == null ? 0 : parent.getId());
        group.setGstName(gstName);
        group.setItemGroup(true);
        group.setModuleName("FIN");
        return group;
    }

    /** The purchase's amount (its items' amounts) and bill amount (with the items' and its own tax amounts, charges and round-off). */
    public void recalculate(com.as.common.messages.ItemGroup2 purchase) {
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        java.math.BigDecimal taxes = DateFormatter.nonNull(purchase.getTax1Amount()).add(DateFormatter.nonNull(purchase.getTax2Amount()));
        for (Object o : purchase.getItems()) {
            com.as.common.InvoiceItem item = (com.as.common.InvoiceItem) o;
            amount = amount.add(DateFormatter.nonNull(item.getAmount()));
            taxes = taxes.add(DateFormatter.nonNull(item.getTax1Amount())).add(DateFormatter.nonNull(item.getTax2Amount()));
        }
        purchase.setAmount(amount);
        purchase.setBillAmount(amount.add(taxes).add(DateFormatter.nonNull(purchase.getOtherCharges())).add(DateFormatter.nonNull(purchase.getRoundOff())));
    }
}
