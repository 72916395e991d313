/*
 * Supplies a report table with a live view of the client's request queue. Each refresh clears the
 * local requests vector and refills it from the queue's active and pending maps, plus the
 * completed map when the panel's relabelled checkbox is ticked, then hands the vector to the
 * table. getValueAt and getcolumnClass read that same vector by row and column index, so they must
 * stay aligned with the eight column names. A popup-menu listener, registered in the constructor,
 * acts on the table's current selection to show, remove, resend or copy requests. Refreshes run on
 * checkbox changes, table refresh calls and every incoming message.
 */
package com.as.client.asui.common;

import com.as.common.Message;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.StringUtils;
import com.as.conn.Request;
import com.as.conn.RequestQueue;
import com.as.interfaces.UiFiles.ReportData;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.swing.ComboBoxModel;

public final class RequestQueueTableModel implements ReportData {

    private ClientSession session;
    private ReportPanel view;
    private final Vector<Request> requests;
    private final String reportTitle;

    /**
     * Dispatches on the trimmed command text; a null command or an unrecognised one does nothing.
     */
    private final ActionListener actionListener = (ActionEvent actionEvent) -> {
        if (actionEvent.getActionCommand() == null) {
            return;
        }
        switch (actionEvent.getActionCommand().trim()) {
            case "Show Request":
                try {
                    // Only the first selected request is shown, its message rendered as indented
                    // JSON by Jackson.
                    Vector<Request> selectedRows = this.view.getReportTable().getSelectedRows();
                    if (ArrayUtils.isNotEmpty(selectedRows)) {
                        Request req = selectedRows.get(0);
                        String requestString = new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(req.getMessage());
                        DialogUtils.showInfo(this.view, requestString);
                    }
                } catch (Exception ex) {
                    // a request that cannot be serialized is not shown
                }
                break;
            case "Remove From Queue":
                // Each selected request is removed by key except completed ones, which get a
                // dialog; the return skips only that request inside forEach, and the table is not
                // refreshed here.
                Vector<Request> selectedRows = this.view.getReportTable().getSelectedRows();
                if (ArrayUtils.isNotEmpty(selectedRows)) {
                    selectedRows.forEach((t) -> {
                        if (t.isComplete()) {
                            DialogUtils.showInfo(null, "(" + t.getKey() + ")" + " Already Completed");
                            return;
                        }
                        RequestQueue.removeFromQueue(t.getKey());
                    });
                }
                break;
            case "Resend Request":
                // Queues the first selected request's message again through the session; other
                // selected rows are not resent.
                Vector<Request> selectedRowsreq = this.view.getReportTable().getSelectedRows();
                if (ArrayUtils.isNotEmpty(selectedRowsreq)) {
                    Request req = selectedRowsreq.get(0);
                    this.session.queueRequest(req.getMessage());
                }
                break;
            case "Copy Key":
                copyKeysToClipboard();
                break;
        }
    };

    /**
     * Registers this model as the table's listener, turns the zero-balance checkbox into the
     * completed-requests filter, and attaches the action listener to the table's popup menu under
     * event 758.
     */
    public RequestQueueTableModel(ClientSession clientSession, ReportPanel reportPnl) {
        reportTitle = "Requests Queue";
        session = clientSession;
        view = reportPnl;
        requests = new Vector<>();
        view.getReportTable().setTableListener(this);
        view.getZeroBalanceCheckBox().setVisible(true);
        view.getZeroBalanceCheckBox().setText("Show Complete Requests");
        EventRegistry.getInstance().register(758, view.getReportTable().getPopupMenu(), actionListener);
    }

    private void copyKeysToClipboard() {
        Vector<Request> selectedRows = view.getReportTable().getSelectedRows();
        if (ArrayUtils.isNotEmpty(selectedRows)) {
            // Blank keys are dropped before joining, so keys "A1", "" and "B2" copy as "A1;B2".
            String collect = selectedRows.stream().map(Request::getKey).filter(StringUtils::isNotBlank).collect(Collectors.joining(";"));
            StringSelection stringSelection = new StringSelection(collect);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, null);
        }
    }

    private void refreshRequests() {
        // Clearing first keeps repeated refreshes from duplicating rows; any map returned as null
        // is skipped.
        requests.clear();
        ConcurrentHashMap<Long, Request> activeRequests = RequestQueue.getActiveRequests();
        if (activeRequests != null) {
            // Rows are grouped active first, then pending, then completed; order within each group
            // follows the map's iteration order.
            requests.addAll(activeRequests.values());
        }
        ConcurrentHashMap<Long, Request> pendingRequests = RequestQueue.getPendingRequests();
        if (pendingRequests != null) {
            requests.addAll(pendingRequests.values());
        }
        if (view.getZeroBalanceCheckBox().isSelected()) {
            ConcurrentHashMap<Long, Request> completedRequests = RequestQueue.getCompletedRequests();
            if (completedRequests != null) {
                requests.addAll(completedRequests.values());
            }
        }
        view.getReportTable().setRows(requests);
    }

    @Override
    public final void refreshTable() {
        refreshRequests();
    }

    @Override
    public final String getReportTitle() {
        return reportTitle;
    }

    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final int getVisibleColumnCount() {
        // Matches the length of both the column names and the column types arrays.
        return 8;
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{
            "Id",
            "Type",
            "Module",
            "Key",
            "Age(sec)",
            "Total Time(sec)",
            "In Req",
            "Complete",};
    }

    @Override
    public final boolean showTotalForColumn(int column) {
        return false;
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        // rowIndex must be below the size of requests, or Vector.get throws.
        Request request = requests.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return request.getId();
            case 1:
                return request.getType().getSimpleName();
            case 2:
                return request.getModule();
            case 3:
                return request.getKey();
            case 4:
                // Completed requests show an age of 0 rather than their elapsed time.
                return request.isComplete() ? 0L : request.getAgeSeconds();
            case 5:
                return request.getTotalTimeSeconds();
            case 6:
                return request.isInRequest();
            case 7:
                return request.isComplete();
        }
        // Returned for any column index outside 0 to 7.
        return "";
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent mouseEvent) {

    }

    @Override
    public final Vector getTableRows() {
        return requests;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {

    }

    @Override
    public final void setTableAttributes() {

    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public final void getAddBtnAction() {

    }

    @Override
    public final Class getcolumnClass(int col) {
        // Index-aligned with getColumnNames; a col of 8 or more throws
        // ArrayIndexOutOfBoundsException.
        Class[] types = new Class[]{Long.class, String.class, String.class, String.class, Long.class, Long.class, Boolean.class, Boolean.class};
        return types[col];
    }

    @Override
    public final void setZeroBalance(Boolean filterSelected) {
        // The refresh reads the checkbox state itself rather than using the passed flag.
        refreshRequests();
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any message, whatever its content, triggers a full reload from the queue.
        refreshRequests();
    }

    @Override
    public final void print(int minIndex) {

    }

    @Override
    public final void printTypeChanged() {

    }

    @Override
    public final ComboBoxModel getPrintTypes() {
        return null;
    }
}
