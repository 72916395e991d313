/*
 * An action listener whose actionPerformed body is empty, so events it receives change nothing; it
 * holds the SearchFieldPanel given at construction.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {

    private SearchFieldPanel owner;

    NoOpActionListener(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    }
}
