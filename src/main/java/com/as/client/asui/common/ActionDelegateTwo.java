/*
 * Passes each action event straight to the owning SearchFieldPanel's secondActionPerformed method,
 * keeping only the panel reference given at construction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateTwo implements ActionListener {

    private SearchFieldPanel owner;

    ActionDelegateTwo(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.secondActionPerformed(evt);
    }
}
