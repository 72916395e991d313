/*
 * Maps a menu item's action command to the matching call on the reminder model, which acts on its
 * selected reminder.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The reminder report's popup menu: Modify, Delete and Duplicate of the selected reminder. */
final class ReminderActionListener implements ActionListener {

    private final ReminderReportModel model;

    ReminderActionListener(ReminderReportModel model) {
        this.model = model;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Commands are matched by exact text, so an item must carry "Modify", "Delete" or
        // "Duplicate"; any other command is ignored.
        switch (e.getActionCommand()) {
            case "Modify":
                model.modifySelectedReminder();
                break;
            case "Delete":
                model.deleteSelectedReminder();
                break;
            case "Duplicate":
                model.duplicateSelectedReminder();
                break;
            default:
                break;
        }
    }
}
