package com.as.client.asui.common;

import java.util.Vector;

import com.as.common.messages.ConfigInfo;

/** Applies one change, named by a key, to a selection of records and sends them to the server. */
public final class BundleModifier {

    private static final BundleModifier INSTANCE = new BundleModifier();
    private Vector selectedItems = new Vector();

    public static BundleModifier getInstance() {
        return INSTANCE;
    }

    public void setSelectedItems(Vector items) {
        this.selectedItems = items;
    }

    /**
     * Asks for the new value and applies it to each selected record under this key: for
     * "MODIFY_USER_LOCATION" sends each setting with the user's location, for "changemrpAction"
     * sends each rate row with the new MRP, for "setRetailIncrementRate" sets the amount of each
     * style entry of the retail increment table, for "ModifyBundleNo"/"ModifyRemarks" sets the
     * bundle no or remarks of each sales line. A cancelled question changes nothing.
     */
    public void publish(String key) {
        String value = DialogUtils.showInput(null, key.equals("ModifyBundleNo") ? "Bundle No" : key.equals("ModifyRemarks") ? "Remarks" : key.equals("changemrpAction") ? "MRP" : key.equals("setRetailIncrementRate") ? "Rate" : "Location", key);
        if ("null".equals(value)) {
            return;
        }
        for (Object item : selectedItems) {
            if (item instanceof com.as.common.messages.CacheEntry) {
                RetailRateDialogController.getInstance().setValueAt(value.trim(), RetailRateDialogController.getInstance().getTableRows().indexOf(item), 2);
                continue;
            }
            if (item instanceof com.as.common.LineItem) {
                if (key.equals("ModifyBundleNo")) {
                    ((com.as.common.LineItem) item).setBundleNumber(value.trim());
                } else {
                    ((com.as.common.LineItem) item).setRemarks(value.trim());
                }
                continue;
            }
            com.as.common.Message message = (com.as.common.Message) item;
            if (item instanceof com.as.common.ItemTransaction) {
                ((com.as.common.ItemTransaction) item).setMrp(DateFormatter.parseAmount(value));
            } else {
                ((ConfigInfo) item).setLocation(value.trim());
                ((ConfigInfo) item).setModifyRequest(true);
            }
            message.setMsg_key(key);
            ClientSession.getInstance().queueRequest(message);
        }
        if (key.equals("setRetailIncrementRate")) {
            RetailRateDialogController.getInstance().updateTableUI();
        }
        if (key.startsWith("Modify")) {
            SalesTopComponent.findInstance().setInfo(null, null, key);
        }
    }
}
