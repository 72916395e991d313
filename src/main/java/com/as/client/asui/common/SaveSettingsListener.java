/*
 * Saves the owner table's column settings to application preferences under its settings key and
 * parent name, then stores the window position and closes the column popup.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JCheckBoxMenuItem;

import com.as.common.utils.AppPreferences;
import com.as.common.utils.FileCrypto;

/**
 * The Listener to save column settings on Table
 */
final class SaveSettingsListener implements ActionListener {

    private ExecutableTable owner;

    SaveSettingsListener(ExecutableTable executableTable) {
        owner = executableTable;
    }

    public final void actionPerformed(ActionEvent evt) {
        Properties p = AppPreferences.getInstance().getProperties();
        boolean allColumnsHidden = true;
        // Refuses to save when no column menu item is checked, including when there are no
        // columns; the loop indexes columnItems by the columns count.
        for (int i = 0; i < owner.columns.size(); i++) {
            if (((JCheckBoxMenuItem) owner.columnItems.get(i)).isSelected()) {
                allColumnsHidden = false;
            }
        }
        if (allColumnsHidden) {
            FileCrypto.showNoColumnWarning();
            return;
        }
        owner.prepareSave();
        AppPreferences.getInstance().saveProperties(p, owner.settingsKey, owner.getTableListener().getParentName());
        owner.saveWindowPosition();
        owner.repaintFrame();
        owner.buttonPopup.setVisible(false);
    }
}
