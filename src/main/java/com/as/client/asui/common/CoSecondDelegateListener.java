package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CoSecondDelegateListener implements ActionListener {

    private PropertyPurchasePanel target;

    CoSecondDelegateListener(PropertyPurchasePanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Passes the event on to PropertyPurchasePanel through onSubmit, using the panel given
        // at construction.
        PropertyPurchasePanel.onSubmit(target, e);
    }

}
