/*
 * Listener for the reminder dialog's count combo box; it stores the dialog it belongs to and
 * reacts to no selection change.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CountComboListener implements ActionListener {

    private ReminderDialog parent;

    CountComboListener(ReminderDialog parent) {
    	
        this.parent = parent;        
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
    	// Changing the count needs no immediate handling.
    }
}
