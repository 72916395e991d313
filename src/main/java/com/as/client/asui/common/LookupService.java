package com.as.client.asui.common;

import com.as.common.AccountAssignment;
import com.as.common.Category;
import com.as.common.ItemGroupRecord;
import com.as.common.messages.Account;
import com.as.common.messages.ItemMaster;

/** Finds the session's masters by name for the sheet imports. */
public final class LookupService {

    private LookupService() {
    }

    /** Indexes the session's accounts and items anew, so that masters added since are found. */
    public static void ensureLoaded() {
        ItemFilter.load();
    }

    public static ItemMaster findItemByName(String name) {
        return ItemFilter.getInstance().getItemByName(name);
    }

    public static Account findAccountByName(String name) {
        return ItemFilter.getAccountByName(name);
    }

    /** The tax detail of this code (value) or name; null for none. */
    public static AccountAssignment findTaxByName(String name) {
        AccountAssignment tax = ClientSession.getInstance().getDetailsByCode().get(name);
        return tax != null ? tax : ClientSession.getInstance().getDetailsByCode().values().stream().filter(t -> name.equals(t.getName())).findFirst().orElse(null);
    }

    /** The item type of this name. */
    public static Category findCategoryByName(String name) {
        return ClientSession.getInstance().getTypesByName().get(name);
    }

    /** The item style of this name. */
    public static ItemGroupRecord findStyleByName(String name) {
        return ClientSession.getInstance().getStylesByName().get(name);
    }
}
