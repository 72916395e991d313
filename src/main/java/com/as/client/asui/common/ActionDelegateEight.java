/*
 * Passes each action event straight to the owning SearchFieldPanel's eighthActionPerformed method,
 * keeping only the panel reference given at construction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateEight implements ActionListener {

    private SearchFieldPanel owner;

    ActionDelegateEight(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.eighthActionPerformed(evt);
    }
}
