/*
 * Keeps the reminder dialog's weekday box in step with its repeat box: selecting "Repeat every
 * Day" enables it and preselects "Every Monday", and any other repeat choice disables it.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

final class RepeatTypeListener implements ActionListener {

    private ReminderDialog parent;

    RepeatTypeListener(ReminderDialog parent) {
    	
        this.parent = parent;        
    }

    @Override
    public final void actionPerformed(ActionEvent ae1) {
        // Exact, case-sensitive label match.
        if (parent.repeatTypeBox.getSelectedText().equals("Repeat every Day")) {
        	
        	@SuppressWarnings("unused")
			ArrayList<String> controls = ReminderDialog.weekdayOptions();
        	
        	parent.weekdayBox.setEnabled(true);
        	parent.weekdayBox.setSelected("Every Monday");
        	
        } else {
        	
        	parent.weekdayBox.setEnabled(false);
        }
    }
}
