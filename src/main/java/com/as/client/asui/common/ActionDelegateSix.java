/*
 * Passes each action event straight to the owning SearchFieldPanel's sixthActionPerformed method,
 * keeping only the panel reference given at construction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateSix implements ActionListener {

    private SearchFieldPanel owner;

    ActionDelegateSix(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.sixthActionPerformed(e);
    }

}
