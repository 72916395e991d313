package com.as.client.asui;

import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DialogUtils;
import com.as.common.messages.PendingMessage;

/** The barcode register's Add: asks the name of a new barcode set and sends the set to the server. */
public final class BarcodeAddAction {

    private BarcodeAddAction() {
    }

    public static void perform() {
        String name = DialogUtils.showInput(null, "Barcode set name", "Add Barcode Set").trim();
        if (!name.isEmpty() && !"null".equals(name)) {
            PendingMessage set = new PendingMessage();
            set.setSetName(name);
            ClientSession.getInstance().queueRequest(set);
        }
    }
}
