/*
 * Builds a barcode-to-transaction index afresh on each call from the session's voucher items, so
 * the result follows the current items and nothing is cached between calls.
 */
package com.as.client.asui.common;

import com.as.common.ItemTransaction;
import com.as.common.messages.ItemMaster;

import java.util.HashMap;
import java.util.Map;

/** The type and style lines (transactions) of the session's items by their barcode. */
final class ItemCodeCache {

    private static final ItemCodeCache INSTANCE = new ItemCodeCache();

    static ItemCodeCache getInstance() {
        return INSTANCE;
    }

    Map<String, ItemTransaction> getEntriesByCode() {
        Map<String, ItemTransaction> byCode = new HashMap<>();
        for (ItemMaster item : ClientSession.getInstance().getVoucherItems()) {
            if (item.getTransactions() != null) {
                // Items with no transaction list are skipped; if a barcode repeats, the
                // transaction met last replaces the earlier one.
                item.getTransactions().forEach(t -> byCode.put(t.getBarcode(), t));
            }
        }
        return byCode;
    }
}
