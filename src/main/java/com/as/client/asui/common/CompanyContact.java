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

    public static CompanyContact getInstance() {
        return INSTANCE;
    }

    private static final CompanyContact INSTANCE = new CompanyContact();

    /** The GSTR-1 exempt-supply row of the party: inter- or intra-state (against the company's state), to a registered or unregistered person. */
    public static String getAddressKey(com.as.common.messages.Account party) {
        boolean inter = party.getAddressInfo() != null && party.getAddressInfo().getStateId() != ClientSession.getInstance().getCompanyMessage().getStateId();
        return (inter ? "Inter" : "Intra") + "-State supplies to " + (ComponentUtils.getInstance().isUnregistered(party) ? "unregistered" : "registered") + " persons";
    }
}
