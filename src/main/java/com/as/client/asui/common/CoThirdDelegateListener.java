package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CoThirdDelegateListener implements ActionListener {

    private PropertyPurchasePanel target;

    CoThirdDelegateListener(PropertyPurchasePanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Passes the event on to PropertyPurchasePanel through onCancel, using the panel given
        // at construction.
        PropertyPurchasePanel.onCancel(target, e);
    }

}
