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
     * Asks for the new value and sends each selected setting with it under this key: for
     * "MODIFY_USER_LOCATION" the user's location. A cancelled question sends nothing.
     */
    public void publish(String key) {
        String value = DialogUtils.showInput(null, "Location", key);
        if ("null".equals(value)) {
            return;
        }
        for (Object item : selectedItems) {
            ConfigInfo setting = (ConfigInfo) item;
            setting.setLocation(value.trim());
            setting.setMsg_key(key);
            setting.setModifyRequest(true);
            ClientSession.getInstance().queueRequest(setting);
        }
    }
}
