/*
 * Dialog for editing a user's settings in tabs: General, Controls, Forms and Reports, plus Clinic
 * Setting when the company has clinic mode enabled. Only the General tab is enabled until setUser
 * is called. setUser then enables all tabs and fills the three MasterSettingsPanels from the
 * user's items, and getAllItems gathers those items back. loadData feeds the same config to the
 * general and clinic panels, and getUserId needs setUser to have run first.
 */
package com.as.client.asui.common;

import java.awt.Font;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import com.as.common.CompanyInfo;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.DesignationMessage;

public final class UserMasterSettingsDialog extends JDialog {

    private final GeneralPanel generalPanel;
    /**
     * Built even when the clinic tab is not shown, so loadData and getClinicPanel always have a
     * panel to use.
     */
    private final ClinicSettingsPanel clinicPanel;
    private final ClientSession app;
    private MasterSettingsPanel controlsPanel;
    private MasterSettingsPanel formsPanel;
    private MasterSettingsPanel reportsPanel;
    /**
     * Null until setUser stores the record that getUserId reads.
     */
    private DesignationMessage userRecord;
    private JTabbedPane tabs = new JTabbedPane();

    public UserMasterSettingsDialog(final ClientSession parent) {
        super(parent.getFrame());
        this.app = parent;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("User Master Settings");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tabs, GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tabs, GroupLayout.DEFAULT_SIZE, 621, Short.MAX_VALUE)
        );
        // This first pack sizes the dialog before its panels exist, and setLocation centers the
        // dialog using that size.
        pack();

        generalPanel = new GeneralPanel(this,this.app);
        clinicPanel = new ClinicSettingsPanel(this,this.app);
        setLocation(WindowPlacement.centerLocation(getSize()));
        tabs.setFont(new Font("Lucida Grande", 1, 11));

        controlsPanel = new MasterSettingsPanel(this.app, this);
        formsPanel = new MasterSettingsPanel(this.app, this);
        reportsPanel = new MasterSettingsPanel(this.app, this);
        // This order fixes the tab indexes: 0 General, 1 Controls, 2 Forms, 3 Reports, and 4
        // Clinic Setting only when clinic mode is on. That is why every use of index 4 repeats the
        // clinic check.
        tabs.add("General", generalPanel);
        tabs.addTab("Controls", controlsPanel);
        tabs.addTab("Forms", formsPanel);
        tabs.addTab("Reports", reportsPanel);
        if (this.app.getCompanyMessage().isClinicEnabled()) {
            tabs.addTab("Clinic Setting", clinicPanel);
        }
        tabs.setToolTipTextAt(0, "This is a General Tab");
        tabs.setToolTipTextAt(1, "This is a Controls Tab");
        tabs.setToolTipTextAt(2, "This is a Forms Tab");
        tabs.setToolTipTextAt(3, "This is a Reports Tab");
        if (this.app.getCompanyMessage().isClinicEnabled()) {
            tabs.setToolTipTextAt(4, "This is a Clinic Setting");
        }
        tabs.setEnabledAt(0, true);
        // The settings tabs stay disabled until a user is chosen through setUser.
        tabs.setEnabledAt(1, false);
        tabs.setEnabledAt(2, false);
        tabs.setEnabledAt(3, false);
        if (this.app.getCompanyMessage().isClinicEnabled()) {
            tabs.setEnabledAt(4, false);
        }
        // Packs again now that the tabs hold their panels.
        pack();
    }

    public final void loadData(final ConfigInfo boolConfigInfos) {
        generalPanel.loadData(boolConfigInfos);
        clinicPanel.loadData(boolConfigInfos);
    }

    /**
     * Enables every tab. When the binding for this user's id has a positive count and type 5, each
     * settings panel gets 5032. Otherwise they get 0.
     */
    public final void setUser(final DesignationMessage record) {
        userRecord = record;
        tabs.setEnabledAt(0, true);
        tabs.setEnabledAt(1, true);
        tabs.setEnabledAt(2, true);
        tabs.setEnabledAt(3, true);
        if (this.app.getCompanyMessage().isClinicEnabled()) {
            tabs.setEnabledAt(4, true);
        }
        final CompanyInfo requestBinding;
        if ((requestBinding = (CompanyInfo) this.app.getCompanyById().get(record.getId())) != null && requestBinding.getCount() > 0 && requestBinding.getTypeId() == 5L) {
            controlsPanel.loadItems(record.getItems(), 5032);
            formsPanel.loadItems(record.getItems(), 5032);
            reportsPanel.loadItems(record.getItems(), 5032);
        } else {
            controlsPanel.loadItems(record.getItems(), 0);
            formsPanel.loadItems(record.getItems(), 0);
            reportsPanel.loadItems(record.getItems(), 0);
        }
    }

    public final void setGeneralEnabled(final boolean _bool) {
        generalPanel.setFieldsEnabled(_bool);
    }

    /**
     * Requires setUser first, because userRecord is null before that.
     */
    public final long getUserId() {
        return userRecord.getId();
    }

    public final ClinicSettingsPanel getClinicPanel() {
        return clinicPanel;
    }

    /**
     * Combines the items in the order forms, controls, reports, which is not the tab order.
     */
    public final Vector getAllItems() {
        final Vector result;
        (result = new Vector()).addAll(formsPanel.getItems());
        result.addAll(controlsPanel.getItems());
        result.addAll(reportsPanel.getItems());
        return result;
    }
}
