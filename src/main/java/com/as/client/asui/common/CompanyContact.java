package com.as.client.asui.common;

import com.as.common.ItemTransaction;
import com.as.common.messages.ItemMaster;

/** Finds an item's rate entry (item transaction) of a type and style. */
public final class CompanyContact {

    private CompanyContact() {
    }

    /** Indexes the session's items anew. */
    public static void ensureLoaded() {
        ItemFilter.load();
    }

    /** The item's transaction of this type and style; null for none. */
    public static ItemTransaction findItemTransaction(long itemId, long typeId, long styleId) {
        ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(itemId);
        if (item == null || item.getTransactions() == null) {
            return null;
        }
        return item.getTransactions().stream().filter(t -> t.getTypeId() == typeId && t.getStyleId() == styleId).findFirst().orElse(null);
    }
}
