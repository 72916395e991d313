/*
 * Supplies a read-only report of barcode-set rows to a report panel. loadBarcodeSets flattens
 * every pending message in the session's record list into its item lines, writes the set-level
 * fields onto each line, and hands the same vector to the panel's table. The table then reads each
 * cell through getValueAt, which resolves names through session lookups. A listener registered on
 * the table's popup menu in the constructor turns menu commands into status-dialog setups or
 * queued deletion requests. refreshTable rebuilds the rows, while handleMessage only pushes the
 * current vector to the table again.
 */
package com.as.client.asui;

import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.commonUI.StatusDialog;
import com.as.common.Message;
import com.as.common.ItemGroupRecord;
import com.as.common.Category;
import com.as.common.messages.ItemLine;
import com.as.common.messages.PendingMessage;
import com.as.common.messages.BarcodeConfig;
import com.as.common.messages.ItemMaster;
import com.as.client.asui.common.DialogUtils;
import com.as.client.asui.common.TokenGenerator;
import com.as.client.asui.common.ReportPanel;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class BarcodeRegisterReport implements ReportData {

    private ClientSession context = null;
    private ReportPanel dataModel = null;
    /**
     * Flattened ItemLine rows; this one vector object is given to the table and returned by
     * getTableRows, so loadBarcodeSets clears and refills it rather than replacing it.
     */
    private Vector barcodeSets;
    private String title;

    /**
     * The fields are assigned before loadBarcodeSets because it reads context and dataModel, and
     * the vector must exist before it is cleared.
     */
    public BarcodeRegisterReport(ClientSession context, ReportPanel dataModel) {
        this.context = context;
        this.dataModel = dataModel;
        this.barcodeSets = new Vector();
        dataModel.getReportTable().setTableListener(this);
        title = "Barcode Register Report";
        loadBarcodeSets();
        // Field initializers run before the constructor body, so actionListener is already set
        // here even though it is declared below; 500 is passed to the registry as given.
        EventRegistry.getInstance().register(500, dataModel.getReportTable().getPopupMenu(), actionListener);
    }

    /**
     * Commands are matched ignoring case, and a null command does nothing.
     */
    private final ActionListener actionListener = (ActionEvent e) -> {
        if (e.getActionCommand() != null) {
            if (e.getActionCommand().equalsIgnoreCase("Generate Barcode")) {
                StatusDialog ad = StatusDialog.getInstance();
                // Keyed by barcode set id, this map keeps only the first selected row of each set;
                // for selected rows from sets 7, 7 and 9 it yields two replace targets, in HashMap
                // iteration order.
                HashMap items = new HashMap();
                Vector selectedRecords = dataModel.getReportTable().getSelectedRows();
                Vector selectedBarcodes = dataModel.getReportTable().getSelectedRows();
                for (int i = 0; i < selectedBarcodes.size(); i++) {
                    ItemLine record = (ItemLine) selectedBarcodes.elementAt(i);
                    if (!items.containsKey(record.getBarcodeSetId())) {
                        items.put(record.getBarcodeSetId(), record);
                    }
                }
                Vector temp = new Vector();
                for (Map.Entry entry : (Set<Map.Entry>) items.entrySet()) {
                    temp.add(entry.getValue());
                }
                ad.setReplaceTargets(temp);
                // The full selection, not just one row per set, goes to the dialog, and both
                // setters run before configure.
                ad.setSelection(selectedRecords);
                ad.configure("BARCODE_SET");

            } else if (e.getActionCommand().equalsIgnoreCase("Attach Barcode")) {

                StatusDialog actionDialog = StatusDialog.getInstance();
                actionDialog.configure("ATTACH_BARCODE");
                actionDialog.setSelection(dataModel.getReportTable().getSelectedRows());

            } else if (e.getActionCommand().equalsIgnoreCase("Rename")) {

                StatusDialog actionDialog = StatusDialog.getInstance();
                actionDialog.setSelection(dataModel.getReportTable().getSelectedRows());
                actionDialog.configure("BARCODE_RENAME");
            } else if (e.getActionCommand().equalsIgnoreCase("Delete Barcode Set")) {

                Vector selected = dataModel.getReportTable().getSelectedRows();
                // The deletion proceeds only when the confirm call returns 0, and only the first
                // selected row is used.
                int valid = DialogUtils.showConfirm((Component) dataModel, (Object) "Do you want to Delete the Bar Code Set.", "Delete");
                if (valid == 0) {
                    ItemLine l = (ItemLine) selected.elementAt(0);
                    PendingMessage pMsg = new PendingMessage();
                    // A set deletion sends just the set id, while a single-row deletion below
                    // sends the row id plus its set id.
                    pMsg.setId(l.getBarcodeSetId());
                    pMsg.setDeletionRequest(true);
                    pMsg.setMsg_key("DELETE_BARCODE_SET");
                    context.queueRequest(pMsg);
                }

            } else if (e.getActionCommand().equalsIgnoreCase("Delete Single Row")) {

                Vector selected = dataModel.getReportTable().getSelectedRows();
                int valid = DialogUtils.showConfirm((Component) dataModel, (Object) "Do you want to Delete the Selected Row.", "Delete");
                if (valid == 0) {
                    ItemLine l = (ItemLine) selected.elementAt(0);
                    PendingMessage pMsg = new PendingMessage();
                    pMsg.setId(l.getId());
                    pMsg.setBarcodeSetId(l.getBarcodeSetId());
                    pMsg.setDeletionRequest(true);
                    pMsg.setMsg_key("DELETE_BARCODE_SET_ROW");
                    context.queueRequest(pMsg);
                }

            }
        }
    };

    @Override
    public ComboBoxModel getPrintTypes() {
        return null;
    }

    @Override
    public void getAddBtnAction() {
        // The add button is delegated to BarcodeAddAction.
        BarcodeAddAction.perform();

    }

    @Override
    public void printTypeChanged() {

    }

    @Override
    public void handleMessage(Message m) {
        // The message content is ignored; the table gets the existing rows back without a reload.
        dataModel.setBorderTitle(title);
        dataModel.getReportTable().setRows(barcodeSets);
    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {
    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    /**
     * Rebuilds the rows from the session's record list and pushes them to the table; it runs from
     * the constructor and from refreshTable.
     */
    private void loadBarcodeSets() {
        barcodeSets.clear();
        final Vector recordList = context.getRecordList();
        for (int i = 0; i < recordList.size(); i++) {
            final PendingMessage pMsg = (PendingMessage) recordList.elementAt(i);
            for (int j = 0; j < pMsg.getItems().size(); j++) {
                final ItemLine item = (ItemLine) pMsg.getItems().elementAt(j);
                item.setSetName(pMsg.getSetName());
                item.setDescription(pMsg.getDescription());
                item.setBarcodeConfigId(pMsg.getBarcodeConfigId());
                item.setBarcodeSetId(pMsg.getId());
                // Every line records how many lines its set has; for a message with 3 items, each
                // of the three lines gets 3.
                item.setRows(pMsg.getItems().size());
                barcodeSets.add(item);
            }
        }
        dataModel.setBorderTitle(title);
        dataModel.getReportTable().setRows(barcodeSets);
    }

    @Override
    public String getReportTitle() {
        return title;
    }

    @Override
    public boolean showTotalForColumn(int column) {
        // Only the serial-number column shows a total.
        if (column == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void refreshTable() {
        loadBarcodeSets();
    }

    @Override
    public String[] getColumnNames() {
        // These nine names match getVisibleColumnCount, the nine classes in getcolumnClass, and
        // cases 0 to 8 in getValueAt, so all four must change together.
        final String columnNames[] = {"S/no", "Set Name", "Barcode", "Item", "Type", "Style", "Qty", "Barcode Config", "Barcode Set Id"};
        return columnNames;
    }

    @Override
    public int getVisibleColumnCount() {
        return 9;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public Vector getTableRows() {
        return this.barcodeSets;
    }

    @Override
    public void print(int limit) {
    }

    @Override
    public void setZeroBalance(Boolean collapsed) {
    }

    @Override
    public Class getcolumnClass(int col) {
        // Indexed by column, so a column outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        final Class colClasses[] = {CellRendererType.class, String.class, String.class, String.class, String.class, String.class, BigDecimal.class, String.class, Long.TYPE};
        return colClasses[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        // A row outside the vector gives an empty string, and a column outside 0 to 8 gives null.
        if (row >= 0 && row < barcodeSets.size()) {
            final ItemLine item = (ItemLine) barcodeSets.elementAt(row);
            switch (col) {
                case 0:
                    // The serial number is 1-based: row 0 shows 1.
                    return (row + 1);
                case 1:
                    return item.getSetName();
                case 2:
                    return item.getBarcode();
                case 3:
                    // An item id of 0 or below means the line covers all items, so "All" is shown
                    // instead of a lookup.
                    return item.getItemId() > 0 ? ((ItemMaster) context.getVoucherItemsById().get(item.getItemId())).getName() : "All";
                case 4:
                    return ((Category) context.getTypesById().get(item.getTypeId())).getName();
                case 5:
                    return ((ItemGroupRecord) context.getSubAccountsById().get(item.getStyleId())).getName();
                case 6:
                    return item.getQuantity();
                case 7:
                    // The lookup runs for every id, but its result is used only when the config id
                    // is above 0; an unmatched positive id shows "Not specified".
                    final BarcodeConfig barcodeConfig = TokenGenerator.getInstance().findConfig(item.getBarcodeConfigId(), false);
                    return item.getBarcodeConfigId() > 0 ? (barcodeConfig == null ? "Not specified" : barcodeConfig.getName()) : "";
                case 8:
                    return item.getBarcodeSetId();
                default:
                    return null;
            }
        }
        return "";
    }

    @Override
    public void setValueAt(Object obj, int row, int col) {
    }

    @Override
    public void setTableAttributes() {
        // Applies the width values 45 and 45 to column 0, the serial-number column.
        dataModel.getReportTable().setColumnWidths(0, 45, 45);
    }

}
