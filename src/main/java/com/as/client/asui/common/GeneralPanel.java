/*
 * Lays out the General tab as a two-column grid and fills it from a ConfigInfo through loadData.
 * Every field except "Edit" starts disabled. Ticking "Edit" goes through handleAction to the
 * owning dialog's setGeneralEnabled instead of switching the fields here, and setFieldsEnabled is
 * the switch the panel offers.
 */
package com.as.client.asui.common;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.as.common.messages.ConfigInfo;

/** The General tab of the user master settings: the user's name, time-outs and flags; editable once "Edit" is ticked. */
final class GeneralPanel extends JPanel {

    private final UserMasterSettingsDialog owner;
    private final JCheckBox editBox = new JCheckBox("Edit");
    private final JTextField nameField = new JTextField();
    private final JTextField lockField = new JTextField();
    private final JTextField logoutField = new JTextField();
    private final JCheckBox administratorBox = new JCheckBox("Administrator");
    private final JCheckBox creditBox = new JCheckBox("Credit Settlement");
    private final JCheckBox balanceBox = new JCheckBox("Show A/c Balance");

    GeneralPanel(UserMasterSettingsDialog owner, ClientSession app) {
        // With zero rows and two columns, components pair left to right in the order they are
        // added. The blank label after "Edit" keeps "User" and its field on one row, and the three
        // check boxes fill the last rows.
        super(new GridLayout(0, 2, 4, 4));
        this.owner = owner;
        add(editBox);
        add(new JLabel());
        add(new JLabel("User"));
        add(nameField);
        add(new JLabel("Lock Time-out (min)"));
        add(lockField);
        add(new JLabel("Logout Time-out (min)"));
        add(logoutField);
        add(administratorBox);
        add(creditBox);
        add(balanceBox);
        // Each listener is given this panel; "Edit" has the only listener here whose target is
        // shown.
        editBox.addActionListener(new OwnerActionListener(this));
        nameField.addFocusListener(new EmptyFocusLostAdapter(this));
        lockField.addActionListener(new EmptyActionListener2(this));
        logoutField.addActionListener(new EmptyActionListener3(this));
        administratorBox.addActionListener(new EmptyActionListener4(this));
        creditBox.addActionListener(new EmptyActionListener5(this));
        balanceBox.addActionListener(new EmptyActionListener6(this));
        // The fields start read-only until "Edit" is ticked.
        setFieldsEnabled(false);
    }

    /** Shows the user's general settings. */
    void loadData(ConfigInfo info) {
        nameField.setText(info.getName());
        // Both time-outs are shown as plain decimal text.
        lockField.setText(String.valueOf(info.getLockTimeout()));
        logoutField.setText(String.valueOf(info.getLogoutTimeout()));
        administratorBox.setSelected(info.isAdministrator());
        creditBox.setSelected(info.isCreditSettlement());
        balanceBox.setSelected(info.isShowAcBal());
    }

    void setFieldsEnabled(boolean enabled) {
        // editBox is left out of this list, so it stays usable and can switch the other fields
        // back on.
        for (java.awt.Component c : new java.awt.Component[]{nameField, lockField, logoutField, administratorBox, creditBox, balanceBox}) {
            c.setEnabled(enabled);
        }
    }

    /** "Edit" makes the fields editable (or not) through the dialog. */
    static void handleAction(GeneralPanel panel, ActionEvent e) {
        panel.owner.setGeneralEnabled(panel.editBox.isSelected());
    }
}
