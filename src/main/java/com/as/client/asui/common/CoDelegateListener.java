package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CoDelegateListener implements ActionListener {

    private PropertyPurchasePanel target;

    CoDelegateListener(PropertyPurchasePanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Passes the event on to PropertyPurchasePanel through onAccountSelected, using the panel given
        // at construction.
        PropertyPurchasePanel.onAccountSelected(target, e);
    }


}
