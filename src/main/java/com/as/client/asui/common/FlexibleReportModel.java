/*
 * Turns a pivot answer from the server into a read-only table on the report panel. handleMessage
 * rebuilds the column names, column classes and row arrays, and the ReportData getters serve them
 * to the panel's table. Key columns come first and value columns after them, so keyCount splits
 * every row, and only value columns get totals. The print, edit and mouse hooks do nothing.
 */
package com.as.client.asui.common;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ComboBoxModel;

import com.as.common.Message;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.ReportData;

/** The "Flexible Report" window's report: shows the pivot CreateFlexibleReportDialog built (key columns, then one column per period value). */
public final class FlexibleReportModel implements ReportData {

    /**
     * names and classes run in parallel with one entry per column, and every array in rows is
     * sized to names.
     */
    private final ReportPanel panel;
    private final List<String> names = new ArrayList<>();
    private final List<Class> classes = new ArrayList<>();
    private final Vector<Object[]> rows = new Vector<>();
    private int keyCount;
    private String title = "Flexible Report";

    public FlexibleReportModel(ClientSession session, ReportPanel panel) {
        this.panel = panel;
        // The table gets this model as its listener before the first answer; handleMessage sets it
        // again before it hands over the rows.
        panel.getReportTable().setTableListener(this);
    }

    /** Reads the pivot by position: key column names, value headers, key column classes, rows by composite key. */
    @Override
    public void handleMessage(Message message) {
        // Other messages, and answers without data, leave the current table as it was.
        if (!(message instanceof ReportRequest) || ((ReportRequest) message).getData() == null) {
            return;
        }
        Vector data = ((ReportRequest) message).getData();
        List<String> keys = (List<String>) data.get(0);
        List<Object> headers = (List<Object>) data.get(1);
        // All three lists are cleared together, so each answer starts from no columns and no rows.
        names.clear();
        classes.clear();
        rows.clear();
        names.addAll(keys);
        classes.addAll((List<Class>) data.get(2));
        keyCount = keys.size();
        // Each value header becomes a BigDecimal column after the keys; keys [Party, City] with
        // headers [Jan, Feb] give four columns and keyCount 2.
        for (Object header : headers) {
            names.add(header.toString());
            classes.add(BigDecimal.class);
        }
        for (Map.Entry<String, Map> entry : ((Map<String, Map>) data.get(3)).entrySet()) {
            Object[] row = new Object[names.size()];
            // The limit of -1 keeps trailing empty parts, so a key that ends in an empty part
            // still splits into keyCount parts.
            String[] parts = entry.getKey().split("#_#", -1);
            for (int i = 0; i < keyCount; i++) {
                // One marker part becomes null and the other becomes an empty string; any other
                // part is used as it is.
                row[i] = "&678;".equals(parts[i]) ? null : "&987;".equals(parts[i]) ? "" : parts[i];
            }
            for (int i = keyCount; i < names.size(); i++) {
                // Value cells are looked up by the column's header text in the key's map, so a
                // header the map lacks leaves the cell null.
                row[i] = entry.getValue().get(names.get(i));
            }
            rows.add(row);
        }
        title = "Flexible Report of " + ((ReportRequest) message).getOldName();
        panel.setBorderTitle(title);
        panel.getReportTable().setTableListener(this);
        panel.getReportTable().setRows(rows);
    }

    @Override
    public void print(int printType) {
    }

    @Override
    public ComboBoxModel getPrintTypes() {
        return null;
    }

    @Override
    public void printTypeChanged() {
    }

    @Override
    public void setZeroBalance(Boolean flag) {
    }

    @Override
    public boolean showTotalForColumn(int column) {
        // With keyCount 2, columns 0 and 1 get no total and columns 2 and up do.
        return column >= keyCount;
    }

    @Override
    public Vector getTableRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return names.size();
    }

    @Override
    public String[] getColumnNames() {
        return names.toArray(new String[0]);
    }

    @Override
    public Class getcolumnClass(int column) {
        // Columns of either Date class are reported to the table as String; all other classes are
        // passed through.
        return classes.get(column) == java.util.Date.class || classes.get(column) == java.sql.Date.class ? String.class : classes.get(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }

    @Override
    public void tableMouseClickedAction(MouseEvent event) {
    }

    @Override
    public void setTableAttributes() {
    }

    @Override
    public void refreshTable() {
    }

    @Override
    public String getReportTitle() {
        return title;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    @Override
    public String getParentName() {
        // The parent name is this class's full name.
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
    }
}
