package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RowSorter;

import com.as.common.BatchDetailRecord;
import com.as.interfaces.ResultTableModel;

/**
 * Table model for the batch-detail search results table.
 *
 * <p>Columns are shown depending on permission 25: users without it only see
 * Tran Id, Date, Invoice No, Bal Qty, and Batch.
 */
final class WhBatchDetailTableModel implements ResultTableModel {
    private Vector<BatchDetailRecord> filteredRows;
    private Vector allRows;
    private InventoryService owner;

    /**
     * @param batchDetailObj the parent {@code InventoryService} (provides {@code filterRows})
     * @param inventories    initial list of {@code BatchDetailRecord} rows
     */
    WhBatchDetailTableModel(InventoryService batchDetailObj, Vector inventories) {
        this.owner = batchDetailObj;
        this.allRows = inventories;
        // filteredRows starts out as the very same Vector object as allRows, so the two only
        // diverge after setRows or customizePanel assigns a new one.
        this.filteredRows = this.allRows;
    }

    /** {@inheritDoc} — 8 columns if the user has permission 25, otherwise 5. */
    @Override
    public final int getColumnCount() {
        // Hiding only drops the trailing columns, so the five columns every user sees must stay at
        // indexes 0–4 in the name and class arrays.
        return Permissions.isAllowed(25) ? 8 : 5;
    }

    /**
     * {@inheritDoc}
     *
     * @param batchDetailObjArr if true, {@code row} 0 is the "All" entry
     */
    @Override
    public final Object getValueAt(int row, int column, boolean batchDetailObjArr) {
        // With the flag set, view row 0 is the synthetic "All" entry: column 0 reads "All" and
        // every other column is empty.
        if (batchDetailObjArr && row == 0) {
            if (column == 0) {
                return "All";
            }

            return null;
        }

        // Row indexes map straight onto the re-filtered vector, so with the flag set its element 0
        // is never read as a record here.
        BatchDetailRecord batchDetailObj = (BatchDetailRecord) this.getRows(batchDetailObjArr).elementAt(row);
        switch (column) {
            case 0: {
                return batchDetailObj.getTranId();
            }
            case 1: {
                return ClientSession.getInstance().getSettingsObject().
                        formatDate(batchDetailObj.getFy_from_date());
            }
            case 2: {
                return batchDetailObj.getInvoiceNo();
            }
            case 3: {
                return ClientSession.getInstance().getSettingsObject().
                        convertQuantity(batchDetailObj.getUnitValue(), batchDetailObj.getQuantity());
            }
            case 4: {
                return batchDetailObj.getBatch();
            }
            case 5: {
                ClientSession.getInstance();
                BigDecimal bigDecimalVal = batchDetailObj.getLength();
                return AdcNumberFormatter.getDefault().setAmount(bigDecimalVal);
            }
            case 6: {
                ClientSession.getInstance();
                BigDecimal bigDecimalVal = batchDetailObj.getBreadth();
                return AdcNumberFormatter.getDefault().setAmount(bigDecimalVal);
            }
            case 7: {
                ClientSession.getInstance();
                BigDecimal bigDecimalVal = batchDetailObj.getPcs();
                return AdcNumberFormatter.getDefault().setAmount(bigDecimalVal);
            }
            default: {
                // Any column past 7 shows as an empty string rather than failing.
                return "";
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public final String[] getColumnNames() {
        String[] columnNames;
        (columnNames = new String[8])[0] = "Tran Id";
        columnNames[1] = "Date";
        columnNames[2] = "Invoice No";
        columnNames[3] = "Bal Qty";
        columnNames[4] = "Batch";
        columnNames[5] = "Length";
        columnNames[6] = "Breadth";
        columnNames[7] = "Pcs";
        return columnNames;
    }

    /** {@inheritDoc} */
    @Override
    public final Class getColumnClass(int column) {
        Class[] classes;
        (classes = new Class[8])[0] = Long.class;
        classes[1] = String.class;
        classes[2] = String.class;
        classes[3] = BigDecimal.class;
        classes[4] = String.class;
        classes[5] = BigDecimal.class;
        classes[6] = BigDecimal.class;
        classes[7] = BigDecimal.class;
        // A column outside 0–7 throws ArrayIndexOutOfBoundsException.
        return classes[column];
    }

    /** {@inheritDoc} */
    @Override
    public final Vector getRows(boolean batchDetailObjArr) {
        // This always filters filteredRows and runs again on every call, so getValueAt re-filters
        // for each cell.
        return InventoryService.filterRows(
                this.owner, this.filteredRows, batchDetailObjArr);
    }

    /** {@inheritDoc} */
    @Override
    public final void setRows(Vector newRows) {
        // Both getRows and toValue read filteredRows, so the rows shown through getValueAt follow
        // this change.
        this.filteredRows = newRows;
    }

    /** {@inheritDoc} Lookup is by {@code Tran Id} (first column) as a string. */
    @Override
    public final Object toValue(String searchKey, boolean useFilteredRows) {
        // "all" matches in any letter case, but only when the "All" entry is in use; the result is
        // the string, not a record.
        if (searchKey.toLowerCase().equals("all") && useFilteredRows) {
            return "All";
        }

        Vector filtered = InventoryService.filterRows(
                this.owner, this.filteredRows, useFilteredRows);

        // Starting at 1 skips the "All" entry, which sits at index 0 when the flag is set.
        for (int i = useFilteredRows ? 1 : 0; i < filtered.size(); i++) {
            // The key must equal the Tran Id's string form exactly, case included; a null Tran Id
            // compares as "null".
            if (searchKey.equals("" + (
                    (BatchDetailRecord) (filtered)
                            .elementAt(i)).getTranId())) {
                return filtered.elementAt(i);
            }
        }

        // An unmatched key, including "all" without the flag, gives null.
        return null;
    }

    /** {@inheritDoc} — simply toggles the first column's sort order. */
    @Override
    public final void sortFirstColumn(JTable batchDetailTable) {
        // The table must have a RowSorter installed; getRowSorter returns null when none is set.
        RowSorter batchDetailRowSorter = batchDetailTable.getRowSorter();
        batchDetailRowSorter.toggleSortOrder(0);
    }

    /** {@inheritDoc} */
    @Override
    public final String getModelName() {
        // customizePanel compares the selected list's name with this same literal, so both must
        // change together.
        return "Wh Batch Detail List";
    }

    /** {@inheritDoc} — nothing to do for this model. */
    @Override
    public final void configureTable(JTable batchDetailTable, boolean batchDetailObjArr) {
    }

    /** {@inheritDoc} — re-filters when the panel's selected list is this one. */
    @Override
    public final void customizePanel(Vector batchDetailObjArr, JPanel jPanel, boolean batchDetailObjArr2) {
        // The panel's first component must be an AccountComboBox, or the cast throws ClassCastException.
        String accountListName = ((AccountComboBox) jPanel.getComponent(0)).getSelected();

        // For any other selected list, filteredRows is left as it was. It never holds the "All"
        // entry, which getRows adds.
        if (accountListName.equals("Wh Batch Detail List")) {
            this.filteredRows = InventoryService.filterRows(
                    this.owner,
                    this.allRows, false);
        }
    }
}
