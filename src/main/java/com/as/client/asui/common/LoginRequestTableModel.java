/*
 * Shows the login requests held by LoginRequestRegistry as a report table inside a ReportPanel.
 * The user edits them by ticking the Active column or by using the popup's Active and DeActive
 * commands on selected rows. The rows are the registry's own LoginRequest objects, so every edit
 * changes the registry's active flags directly. The panel's print button is relabelled "Update
 * Requests". print(0) confirms the active names and queues a FlagUpdateRequest whose keys are the
 * active ids joined by ';', the format applySelection parses. handleMessage and refreshTable
 * rebuild the rows from the registry.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

import com.as.common.Message;
import com.as.common.messages.FlagUpdateRequest;
import com.as.common.utils.AppMode;
import com.as.common.utils.StringTools;
import com.as.common.utils.ValueTools;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;

public final class LoginRequestTableModel
        implements ReportData {
    private final String reportTitle;

    private final ClientSession client;
    private final ReportPanel view;
    /**
     * Row list handed to the report table by reloadRequests. It holds references to the registry's
     * objects, not copies.
     */
    private final Vector<LoginRequest> requests;

    /**
     * Handles popup menu commands. The command text is trimmed first, and any text other than
     * "Active" or "DeActive" does nothing.
     */
    private final ActionListener activeListener = event -> {
        switch (com.as.common.utils.StringUtils.nullToEmpty(event.getActionCommand()).trim()) {
            case "Active":
                setRequestsActive(true);
                break;
            case "DeActive":
                setRequestsActive(false);
                break;
        }
    };

    public LoginRequestTableModel(ReportPanel view) {
        this.reportTitle = "Login Request Manager";
        this.client = ClientSession.getInstance();
        this.view = view;
        this.requests = new Vector<>();

        // Makes this object the table's data source, so the table asks it for rows, values and
        // column information.
        this.view.getReportTable().setTableListener(this);
        this.view.getPrintButton().setText("Update Requests");
        this.view.getPrintButton().setToolTipText("Update Requests");
        // The print type combo is hidden, so the only print entry offered by getPrintTypes is
        // never shown to the user.
        this.view.getPrintTypeCombo().setVisible(false);

        EventRegistry.getInstance()
                .register(768, this.view.getReportTable().getPopupMenu(), this.activeListener);
        // Loads the rows last, after the table listener and popup wiring are in place.
        this.reloadRequests();
    }

    private void setRequestsActive(boolean active) {
        Vector selected = this.view.getReportTable().getSelectedRows();
        // With no rows selected, the method shows an error and returns without touching any flag.
        if (com.as.common.utils.ArrayUtils.isEmpty(selected)) {
            DialogUtils.showError(null, "Select atleast one row.");
            return;
        }

        // The selected rows are LoginRequest objects, so the collector maps each one to its id
        // before the registry lookup.
        Collection<Integer> ids = (ArrayList<Integer>) ValueTools.collect(selected, null, LoginRequest::getId, ArrayList::new);
        LoginRequestRegistry registry = LoginRequestRegistry.getInstance();

        for (Integer id : ids) {
            registry.setRequestActive(id, active);
        }

        // Repaints so the Active column shows the flags just changed in the registry.
        this.view.getReportTable().updateUI();
    }

    private void reloadRequests() {
        // Clears and refills the same Vector instance the table already holds, then hands it to
        // the table again.
        this.requests.clear();
        this.requests.addAll(LoginRequestRegistry.getInstance().getRequests());
        this.view.getReportTable().setRows(this.requests);
    }

    @Override
    public final void handleMessage(Message message) {
        this.reloadRequests();
    }

    @Override
    public final boolean showTotalForColumn(int column) {
        // Only the serial-number column is totalled.
        if (column == 0)
            return true;
        return false;
    }

    @Override
    public final Vector getTableRows() {
        return this.requests;
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        // Only column 4 (Active) can be edited; its changes arrive through setValueAt.
        switch (column) {
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        // Developer mode also shows the Key and Node Name columns, which are the sixth and seventh
        // names in getColumnNames. Otherwise only the first five columns are visible.
        if (AppMode.isDeveloperMode()) {
            return 7;
        }
        return 5;
    }

    @Override
    public final String[] getColumnNames() {
        String[] columnNames = new String[]{
                "Sr. No.", "Module", "Name", "Description", "Active", "Key", "Node Name"
        };
        return columnNames;
    }

    @Override
    public final Class getcolumnClass(int columnIndex) {
        // Entries line up by index with getColumnNames. Column 4 is Boolean, so Active is shown as
        // a checkbox.
        Class[] clsArray = new Class[]{
                CellRendererType.class, String.class, String.class, String.class, Boolean.class, Integer.class
                ,String.class
        };
        return clsArray[columnIndex];
    }

    @Override
    public final Object getValueAt(int rowIndex, int colIndex) {
        LoginRequest request = requests.get(rowIndex);

        switch (colIndex) {
            case 0:
                // The serial number is one-based. For example, row index 0 shows 1.
                return rowIndex + 1;
            case 1:
                return request.getModule();
            case 2:
                return request.getName();
            case 3:
                return request.getDescription();
            case 4:
                return request.isActive();
            case 5:
                return request.getId();
            case 6:
            	// Loads the item text resolver before every lookup in this column, then shows the
            	// text for the request's item key.
            	ItemTextResolver.load();
                return ItemTextResolver.textOf(ItemKeys.toKey(request.getId()));
        }

        return "";
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    @Override
    public final void setTableAttributes() {
        this.view.getReportTable().setColumnWidths(0, 20, 50);
        this.view.getReportTable().setColumnWidths(4, 50, 50);
    }

    @Override
    public final void refreshTable() {
        // Opens the finance dashboard before reloading the rows.
        DashboardWindow.getInstance();
        DashboardWindow.showFinanceDashboard();
        this.reloadRequests();
    }

    @Override
    public final String getReportTitle() {
    	return this.reportTitle;
    }

    @Override
    public final void setValueAt(Object value, int rendoredRow, int col) {
        switch (col) {
            case 4:
                // The row object is shared with the registry, so this flag change is what print
                // later reads through getSelectedKeys.
                LoginRequest request = this.requests.get(rendoredRow);
                request.setActive(ValueTools.toBoolean(value));
                this.view.getReportTable().updateUI();
                break;
        }
    }

    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {
    }

    @Override
    public final void print(int id) {
        switch (id) {
            case 0:
                // Names and keys both come from the active flags in registry order. For example,
                // if requests 3 and 1 are active, the dialog lists "Returns Status" and "PDC
                // VOUCHER" and the keys become "3;1".
                Set<String> names = (Set<String>) ValueTools.collect(LoginRequestRegistry.getInstance()
                        .getSelectedRequests(), null, LoginRequest::getName, LinkedHashSet::new);

                int result;
                // Nothing is sent unless the user answers Yes.
                if ((result = DialogUtils.showConfirm((Component) null, "Do you want to continue with the requests bellow:\n" + StringTools.join(names, "\n"), "continue")) == JOptionPane.YES_OPTION) {
                    String keys = StringTools.join(LoginRequestRegistry.getInstance().getSelectedKeys(), ";");
                    // Shows the joined key string to the user before queuing the request.
                    DialogUtils.showInfo(null, keys);
                    FlagUpdateRequest request = new FlagUpdateRequest();
                    request.setKeys(keys);
                    request.setAction("UPDATE_AUTO_REQS");
                    // The request is queued on the client session; this method does not wait for a
                    // reply.
                    this.client.queueRequest(request);
                    return;
                }
                break;
        }
    }

    @Override
    public final void setZeroBalance(Boolean state) {
    }

    @Override
    public final void printTypeChanged() {
    }

    @Override
    public final ComboBoxModel getPrintTypes() {
        return new DefaultComboBoxModel(new String[]{
                "Update Requests To Server"
        });
    }
}
