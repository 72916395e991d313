/*
 * Shows the items returned by a performance query in a seven-column read-only table. refreshTable
 * queues a ReportQuery built from the last received PerformanceReportParams. handleMessage takes
 * the reply, builds the fast or slow title with its date range, refills the rows vector and hands
 * it to the table. getValueAt reads each row as a DocLine and looks up item name, group,
 * description, category and style in the session's maps, and shows the formatted quantity in the
 * last column.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.DocLine;
import com.as.common.Message;
import com.as.common.ItemStyle;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemCategory;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PerformanceReportParams;
import com.as.common.messages.ReportQuery;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class ItemPerformanceReport implements ReportData {
    private ReportPanel reportPanel;
    /**
     * Stays null until the first reply arrives; after that, the same Vector is cleared and
     * refilled.
     */
    private Vector rows;
    private DateFormatter dateFormatter;
    private ClientSession app;
    private String reportTitle;
    /**
     * A default instance lets refreshTable run before any reply. Each reply replaces it.
     */
    private PerformanceReportParams params = new PerformanceReportParams();

    public ItemPerformanceReport(final ClientSession app, final ReportPanel reportPanel) {
        this.app = app;
        this.dateFormatter = this.app.getSettingsObject();
        this.reportPanel = reportPanel;
        this.reportTitle = "Item Performance Report";
        // Registers this object with the table, so the table calls back into the ReportData
        // methods below.
        reportPanel.getReportTable().setTableListener(this);
    }

    // voucher type 64 is a purchase, anything else is reported as sale
    @Override
    public final void handleMessage(final Message msg) {
        // Any other message type is ignored and leaves the title and rows unchanged.
        if (msg instanceof PerformanceReportParams) {
            final PerformanceReportParams params = (PerformanceReportParams) msg;
            this.params = params;
            this.reportTitle = "Item Performance Report";
            if (params.isTop()) {
                this.reportTitle = this.reportTitle + " (" + params.getCount() + " Fast Items " + ((params.getVoucherType() == 64) ? "(Purchase)" : "(Sale)");
            }
            else {
                this.reportTitle = this.reportTitle + " (" + params.getCount() + " Slow Items " + ((params.getVoucherType() == 64) ? "(Purchase)" : "(Sale)");
            }
            this.reportTitle = this.reportTitle + " from " + this.dateFormatter.formatDate(params.getFromDate()) + " to " + this.dateFormatter.formatDate(params.getToDate()) + ")";

            // The vector is reused, so the reference the table holds stays valid.
            if (this.rows == null) {
                this.rows = new Vector();
            }
            else {
                this.rows.clear();
            }
            this.rows.addAll(params.getEntries());
            this.reportPanel.setBorderTitle(this.reportTitle);
            this.reportPanel.getReportTable().setRows(this.rows);
        }
    }

    @Override
    public final void print(final int key) {
    }

    @Override
    public final void getAddBtnAction() {
    }

    @Override
    public final ComboBoxModel getPrintTypes() {
        return null;
    }

    @Override
    public final void setZeroBalance(final Boolean yesNo) {
    }

    @Override
    public final void printTypeChanged() {
    }

    @Override
    public final boolean showTotalForColumn(final int columnIndex) {
        // Totals are shown only under the serial column and the Qty column.
        return columnIndex == 0 || columnIndex == 6;
    }

    @Override
    public final void setTableAttributes() {
        this.reportPanel.getReportTable().setColumnWidths(0, 45, 45);
    }

    @Override
    public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // Cells are read-only, so setValueAt never receives an edit.
        return false;
    }

    @Override
    public final void refreshTable() {
        // Repeats the last reply's query settings, so a refresh asks for the same report again.
        final ReportQuery queryRequest = new ReportQuery();
        queryRequest.setReportType(params.getReportType());
        queryRequest.setVoucherType(params.getVoucherType());
        queryRequest.setCount(this.params.getCount());
        queryRequest.setRows(this.params.getRows());
        queryRequest.setTop(this.params.isTop());
        queryRequest.setFromDate(this.params.getFromDate());
        queryRequest.setToDate(this.params.getToDate());
        // The title stays blank until the reply arrives through handleMessage.
        this.reportTitle = "";
        queryRequest.setModuleName("FIN");
        // The answer comes back later through handleMessage.
        this.app.queueRequest(queryRequest);
    }

    @Override
    public final void tableMouseClickedAction(final MouseEvent e) {
    }

    @Override
    public final String getReportTitle() {
        return this.reportTitle;
    }

    @Override
    public final Vector getTableRows() {
        return this.rows;
    }

    @Override
    public final String[] getColumnNames() {
        final String[] columnNames = { "S.No", "Item", "Group", "Description", "Type", "Style", "Qty" };
        return columnNames;
    }

    @Override
    public final int getVisibleColumnCount() {
        final int visibleColumnCount = 7;
        return visibleColumnCount;
    }

    @Override
    public final Class getcolumnClass(final int columnIndex) {
        final Class[] columnTypes = {CellRendererType.class, String.class, String.class, String.class, String.class, String.class,
                BigDecimal.class };
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return columnTypes[columnIndex];
    }

    @Override
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        // Every entry in rows must be a DocLine, because the reply's entries are copied in
        // unchecked.
        final DocLine detail = (DocLine)this.rows.elementAt(rowIndex);
        switch (columnIndex) {
        case 0: {
            return rowIndex + 1;
        }

        case 1: {
            // An item id of 0 or below gives "". Any other id is looked up in getVoucherItemsById.
            return (detail.getItemId() > 0) ? ((ItemMaster) this.app.getVoucherItemsById().get(detail.getItemId())).getName() : "";
        }

        case 2: {
            // When the item's group id is above 0, the group name is read from getLedgerRefsById;
            // otherwise the cell is "".
            return (detail.getItemId() > 0) ? (((ItemMaster) this.app.getVoucherItemsById().get(detail.getItemId()))
                    .getGroupId() > 0) ? ((ItemGroup) this.app.getLedgerRefsById()
                    .get(((ItemMaster) this.app.getVoucherItemsById().get(detail.getItemId()))
                            .getGroupId())).getName() : "" : "";
        }

        case 4: {
            // Category and style ids of 0 or below show "General". Styles are looked up in
            // getStylesById.
            return (detail.getCategoryId() > 0) ? ((ItemCategory) this.app.getCategoriesById().get(detail.getCategoryId())).getName() : "General";
        }

        case 5: {
            return (detail.getStyleId() > 0) ? ((ItemStyle) this.app.getStylesById().get(detail.getStyleId())).getName() : "General";
        }

        case 3: {
            // A null description or an item id of 0 or below gives "".
            return (detail.getItemId() > 0) ? ((((ItemMaster) this.app.getVoucherItemsById().get(detail.getItemId())).getDescription() != null) ? ((ItemMaster) this.app.getVoucherItemsById()
                    .get(detail.getItemId())).getDescription() : "") : "";
        }

        case 6: {
            final BigDecimal quantity = detail.getQuantity();
            // The quantity goes through the default AdcNumberFormatter, as the amount column does
            // in the account report.
            return AdcNumberFormatter.getDefault().setAmount(quantity);
        }
        }
        return "";
    }

    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
    }
}
