package com.as.client.asui.common;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import com.as.common.messages.CacheEntry;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.Doctor;
import com.as.common.messages.RegionItem;
import com.as.interfaces.ItemListModel;

/** Choice lists of the session's masters for combo boxes and lookup fields. */
public final class InventoryService {

    private static final InventoryService INSTANCE = new InventoryService();

    public static InventoryService getInstance() {
        return INSTANCE;
    }

    /** The options by name. */
    public ItemListModel toComboItems(Collection<CacheEntry> options) {
        Map<String, Object> byName = new LinkedHashMap<>();
        options.forEach(o -> byName.put(o.getName(), o));
        return new ItemListModel(byName);
    }

    /** The names of the session's cities. */
    public Vector<String> getCityList() {
        Vector<String> names = new Vector<>();
        ClientSession.getInstance().getRegions().stream().map(RegionItem::getName).forEach(names::add);
        return names;
    }

    /** The persons as "name # code"; with all=false only the enabled ones. */
    public ItemListModel getPersonItems(Collection<ContactMessage> persons, boolean all) {
        Map<String, Object> byLabel = new LinkedHashMap<>();
        persons.stream().filter(p -> all || p.isEnabled()).forEach(p -> byLabel.put(p.getName() + " # " + p.getCode(), p));
        return new ItemListModel(byLabel);
    }

    /** The accounts by name (all of the session's when accounts is null), active ones only unless all is set. */
    public ItemListModel filterItems(Vector<com.as.common.messages.Account> accounts, boolean all) {
        Map<String, Object> byName = new LinkedHashMap<>();
        (accounts == null ? ClientSession.getInstance().getEntryList() : accounts).stream()
                .filter(a -> all || a.getDetails() == null || a.getDetails().isActive()).forEach(a -> byName.put(a.getName(), a));
        return new ItemListModel(byName);
    }

    /** The items of the item group (0: of every group) by name; with all, "All" comes first. */
    public ItemListModel getItemsByKey(long groupId, boolean all) {
        Map<String, Object> byName = new LinkedHashMap<>();
        if (all) {
            byName.put("All", null);
        }
        ClientSession.getInstance().getVoucherItemsById().values().stream().filter(i -> groupId == 0 || i.getGroupId() == groupId)
                .forEach(i -> byName.put(i.getName(), i));
        return new ItemListModel(byName);
    }

    /** The item types by name. */
    public ItemListModel getTypes() {
        return new ItemListModel(ClientSession.getInstance().getTypesByName());
    }

    /** The item styles by name. */
    public ItemListModel getStyles() {
        return new ItemListModel(ClientSession.getInstance().getStylesByName());
    }

    /** The active books (accounts) by name. */
    public ItemListModel getBooksFor(Vector<com.as.common.messages.Account> accounts) {
        return filterItems(accounts, false);
    }

    /** The contact persons (AppContext) by name. */
    public ItemListModel getItems() {
        Map<String, Object> byName = new LinkedHashMap<>();
        AppContext.getInstance().getContacts().forEach(c -> byName.put(c.getName(), c));
        return new ItemListModel(byName);
    }

    /** The doctors as "name # code". */
    public ItemListModel getDoctorItems(Collection<Doctor> doctors) {
        Map<String, Object> byLabel = new LinkedHashMap<>();
        doctors.forEach(d -> byLabel.put(d.getName() + " # " + d.getCode(), d));
        return new ItemListModel(byLabel);
    }

    /** The items by code; with all, "All" comes first. */
    public ItemListModel getItemOptions(Vector<com.as.common.messages.ItemMaster> items, boolean all) {
        Map<String, Object> byCode = new LinkedHashMap<>();
        if (all) {
            byCode.put("All", null);
        }
        items.forEach(i -> byCode.put(i.getCode(), i));
        return new ItemListModel(byCode);
    }

    /** The entries (CacheEntry) or CRM users (CrmUser) by name. */
    public ItemListModel getAccountOptions(Vector items) {
        Map<String, Object> byName = new LinkedHashMap<>();
        for (Object o : items) {
            byName.put(o instanceof com.as.common.messages.crm.CrmUser ? ((com.as.common.messages.crm.CrmUser) o).getUserName() : ((CacheEntry) o).getName(), o);
        }
        return new ItemListModel(byName);
    }

    /** The currencies that have a rate, but the base currency. */
    public Vector<String> getRateOptions(String baseCurrency) {
        Vector<String> codes = new Vector<>(AppContext.getInstance().getRateMap().keySet());
        codes.remove(baseCurrency);
        return codes;
    }

    /** The sale-return reasons by name. */
    public ItemListModel getReasonOptions(Map<Long, com.as.common.messages.ReturnReason> reasons) {
        Map<String, Object> byName = new LinkedHashMap<>();
        reasons.values().forEach(r -> byName.put(r.getName(), r));
        return new ItemListModel(byName);
    }

    /** The rows as a new list; with all, the "All" entry comes first. */
    static java.util.Vector filterRows(InventoryService owner, Vector rows, boolean all) {
        Vector result = new Vector();
        if (all) {
            result.add("All");
        }
        result.addAll(rows);
        return result;
    }

    /** The delivery modes: the names of the session's transporters. */
    public Vector<String> getDeliveryModes() {
        return new Vector<>(ClientSession.getInstance().getTransporterMap().keySet());
    }

    /** The names of the session's accounts of the group (0: of every group). */
    public Vector<String> getSalesPersons(long groupId) {
        Vector<String> names = new Vector<>();
        ClientSession.getInstance().getEntryList().stream().filter(a -> groupId == 0 || a.getGroupId() == groupId).forEach(a -> names.add(a.getName()));
        return names;
    }
}
