package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The seller field's selection listener of PropertyPurchasePanel; the panel has no seller handler, the seller is read at submit. */
final class SellerSelectListener implements ActionListener {

    SellerSelectListener(PropertyPurchasePanel panel) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
