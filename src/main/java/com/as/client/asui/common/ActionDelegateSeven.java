/*
 * Passes each action event straight to the owning SearchFieldPanel's seventhActionPerformed
 * method, keeping only the panel reference given at construction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateSeven implements ActionListener {

    private SearchFieldPanel owner;

    ActionDelegateSeven(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.seventhActionPerformed(e);
    }

}
