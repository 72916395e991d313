/*
 * Builds a Swing panel with a "Departments" label and one text field, then fills that field from a
 * ConfigInfo when loadData is called.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.as.common.messages.ConfigInfo;

/** The Clinic Setting tab of the user master settings: the user's departments. */
public final class ClinicSettingsPanel extends JPanel {

    private final JTextField departmentsField = new JTextField();

    ClinicSettingsPanel(UserMasterSettingsDialog owner, ClientSession app) {
        super(new BorderLayout(4, 4));
        add(new JLabel("Departments"), BorderLayout.WEST);
        add(departmentsField, BorderLayout.NORTH);
    }

    void loadData(ConfigInfo info) {
        // Replaces any earlier text in the field, and a null info throws NullPointerException
        // here.
        departmentsField.setText(info.getDepartments());
    }
}
