package com.as.client.asui.common;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import com.as.common.Message;
import com.as.common.admin.TaxCalendarEntry;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.ReportRequest;

/** The menu entries (layer.xml) that open the settings, tax calendar and rate screens nothing else opens, and the answers they wait for. */
public final class SettingsStarts {

    private static UserSettingPrdManagerDialog userSettingDialog;
    private static UserMasterSettingsDialog userMasterDialog;
    private static ProfileColorDialog profileColorDialog;

    private SettingsStarts() {
    }

    /** Opens the tax calendar dialog for a new entry. */
    public static ActionListener addTaxCalendar() {
        return e -> {
            TaxDetailDialog dialog = TaxDetailDialog.getInstance();
            dialog.setTaxCalendar(new TaxCalendarEntry());
            dialog.initForMode("ADD_TAX_CALENDAR");
            dialog.setVisible(true);
        };
    }

    /** Asks the server for the tax calendar; the entry picked from the answer opens in this mode. */
    private static ActionListener pickTaxCalendar(String mode) {
        return e -> {
            ReportRequest request = new ReportRequest();
            request.setReportType("TAX_CALENDAR");
            request.setType(mode);
            request.setModuleName("CORD");
            ClientSession.getInstance().queueRequest(request);
        };
    }

    public static ActionListener modifyTaxCalendar() {
        return pickTaxCalendar("MODIFY_TAX_CALENDAR");
    }

    public static ActionListener modifyReturnStatus() {
        return pickTaxCalendar("MODIFY_RETURN_STATUS");
    }

    /** Opens the production-manager settings of the logged-in user and asks the server for them. */
    public static ActionListener userSettings() {
        return e -> {
            userSettingDialog = new UserSettingPrdManagerDialog(ClientSession.getInstance());
            userSettingDialog.setVisible(true);
            ConfigInfo request = new ConfigInfo();
            request.setName(ClientSession.getInstance().getCache().getUserName());
            request.setMsg_key("USER_P");
            ClientSession.getInstance().queueRequest(request);
        };
    }

    /** Opens a colour picker field in a dialog. */
    public static ActionListener colorPicker() {
        return e -> {
            javax.swing.JDialog dialog = new javax.swing.JDialog(ClientSession.getInstance().getFrame(), "Colour");
            dialog.add(new ColorPickerPanel());
            dialog.pack();
            dialog.setLocation(WindowPlacement.centerLocation(dialog.getSize()));
            dialog.setVisible(true);
        };
    }

    /** Opens the user master settings for the logged-in user, with the company's screen items, and asks the server for the user's settings. */
    public static ActionListener userMasterSettings() {
        return e -> {
            ClientSession session = ClientSession.getInstance();
            userMasterDialog = new UserMasterSettingsDialog(session);
            com.as.common.messages.DesignationMessage user = new com.as.common.messages.DesignationMessage();
            user.setId(session.getCache().getUserId());
            user.setItems(new Vector<>(session.getDesignationsById().values()));
            userMasterDialog.setUser(user);
            userMasterDialog.setVisible(true);
            ConfigInfo request = new ConfigInfo();
            request.setName(session.getCache().getUserName());
            request.setMsg_key("USER_P");
            session.queueRequest(request);
        };
    }

    /** Asks the server for every user's settings; the answer opens the action dialog that pastes a picked user's settings onto the logged-in user's. */
    public static ActionListener copyUserSettings() {
        return e -> {
            ReportRequest request = new ReportRequest();
            request.setReportType("USER_MASTER_SETT");
            ClientSession.getInstance().queueRequest(request);
        };
    }

    /** Keeps the users' settings (by user name and by user key) under LocalStore "USER_MASTER_SETT" and opens USER_SETTING_COPY for the logged-in user, with the screen items. */
    private static void pasteUserSettings(Vector settings) {
        ClientSession session = ClientSession.getInstance();
        java.util.Hashtable<String, ConfigInfo> table = new java.util.Hashtable<>();
        java.util.Map<String, ConfigInfo> users = new java.util.HashMap<>();
        for (Object o : settings) {
            ConfigInfo info = (ConfigInfo) o;
            table.put(info.getName(), info);
            table.put(info.getUserKey(), info);
            users.put(info.getName(), info);
        }
        LocalStore.getInstance().put("USER_MASTER_SETT", table);
        com.as.client.asui.commonUI.StatusDialog action = com.as.client.asui.commonUI.StatusDialog.getInstance();
        action.setUserMap(users);
        action.setFieldName(session.getCache().getUserName());
        action.setSelection(new Vector<>(session.getDesignationsById().values()));
        action.configure("USER_SETTING_COPY");
    }

    /** Opens the profile colours (one dialog, kept between openings). */
    public static ActionListener profileColors() {
        return e -> {
            if (profileColorDialog == null) {
                profileColorDialog = new ProfileColorDialog(ClientSession.getInstance().getFrame());
            }
            profileColorDialog.setLocation(WindowPlacement.centerLocation(profileColorDialog.getSize()));
            profileColorDialog.setVisible(true);
        };
    }

    /** Asks the server for the warehouse batch details; the answer shows in a table. */
    public static ActionListener whBatchDetail() {
        return e -> {
            ReportRequest request = new ReportRequest();
            request.setReportType("WH_BATCH_DETAIL");
            request.setModuleName("WH");
            ClientSession.getInstance().queueRequest(request);
        };
    }

    /** The batch rows (BatchDetailRecord) in a table of the warehouse batch-detail model. */
    private static void showBatches(Vector rows) {
        WhBatchDetailTableModel model = new WhBatchDetailTableModel(InventoryService.getInstance(), rows);
        javax.swing.JTable table = new javax.swing.JTable(new javax.swing.table.AbstractTableModel() {
            @Override
            public int getRowCount() {
                return model.getRows(false).size();
            }

            @Override
            public int getColumnCount() {
                return model.getColumnCount();
            }

            @Override
            public String getColumnName(int column) {
                return model.getColumnNames()[column];
            }

            @Override
            public Object getValueAt(int row, int column) {
                return model.getValueAt(row, column, false);
            }
        });
        javax.swing.JDialog dialog = new javax.swing.JDialog(ClientSession.getInstance().getFrame(), model.getModelName());
        dialog.add(new javax.swing.JScrollPane(table));
        dialog.pack();
        dialog.setLocation(WindowPlacement.centerLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    /** Opens the item/type/style rate table (Tran Rate) and asks the server for the rates. */
    public static ActionListener tranRates() {
        return e -> {
            TranRateController.getInstance().open("UNAVAILABLE_ITS");
            com.as.common.messages.ImportRequest request = new com.as.common.messages.ImportRequest();
            request.setActionKey("UNAVAILABLE_ITS");
            request.setMsg_key("LOAD_RATES");
            ClientSession.getInstance().queueRequest(request);
        };
    }

    /** Hands the answers of these starts to their screens. */
    static void dispatch(Message message) {
        if (message instanceof com.as.common.messages.ImportRequest && "LOAD_RATES".equals(message.getMsg_key())) {
            TranRateController.getInstance().setRows(new Vector<>(((com.as.common.messages.ImportRequest) message).getItems()));
        } else if (message instanceof com.as.common.messages.ImportRequest && java.util.List.of("UPDATE_ITS_COMMENT", "UNAVAILABLE_ITS").contains(String.valueOf(message.getActionKey()))
                || message instanceof com.as.common.ItemTransaction && "UNAVAILABLE_ITS".equals(((com.as.common.ItemTransaction) message).getEntryType())) {
            TranRateController.getInstance().onMessage(message);
        }
        if (message instanceof ReportRequest && "WH_BATCH_DETAIL".equals(((ReportRequest) message).getReportType())) {
            showBatches(((ReportRequest) message).getItems() == null ? new Vector() : ((ReportRequest) message).getItems());
        }
        if (message instanceof ReportRequest && "USER_MASTER_SETT".equals(((ReportRequest) message).getReportType())) {
            pasteUserSettings(((ReportRequest) message).getItems());
        }
        if (message instanceof ReportRequest && "TAX_CALENDAR".equals(((ReportRequest) message).getReportType())) {
            Vector entries = ((ReportRequest) message).getItems();
            if (entries == null || entries.isEmpty()) {
                DialogUtils.showInfo(null, "No tax calendar entries.");
                return;
            }
            Object picked = JOptionPane.showInputDialog(ClientSession.getInstance().getFrame(), "Entry", "Tax Calendar",
                    JOptionPane.PLAIN_MESSAGE, null, entries.stream().map(SettingsStarts::label).toArray(), null);
            for (Object entry : entries) {
                if (label(entry).equals(picked)) {
                    TaxDetailDialog dialog = TaxDetailDialog.getInstance();
                    dialog.setTaxCalendar((TaxCalendarEntry) entry);
                    dialog.initForMode(((ReportRequest) message).getType());
                    dialog.setVisible(true);
                }
            }
        }
        if (message instanceof ConfigInfo && "USER_P".equals(((ConfigInfo) message).getMsg_key())
                && !((ConfigInfo) message).isModifyRequest() && userSettingDialog != null) {
            userSettingDialog.loadSetting((ConfigInfo) message);
        }
        if (message instanceof ConfigInfo && "USER_P".equals(((ConfigInfo) message).getMsg_key())
                && !((ConfigInfo) message).isModifyRequest() && userMasterDialog != null) {
            userMasterDialog.loadData((ConfigInfo) message);
        }
    }

    private static String label(Object entry) {
        TaxCalendarEntry e = (TaxCalendarEntry) entry;
        return e.getId() + ": " + e.getReturnPeriod() + " " + com.as.common.utils.StringUtils.orEmpty(e.getOldName());
    }
}
