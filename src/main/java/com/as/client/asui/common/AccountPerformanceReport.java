/*
 * Shows the accounts returned by a performance query in a seven-column read-only table, and lets
 * the user open an account statement or a tour chart for the selected row. refreshTable builds a
 * ReportQuery from the last received PerformanceReportParams and queues it. The reply comes back
 * through handleMessage, which rebuilds the title, refills the shared rows vector and hands that
 * vector to the table. getValueAt reads each row as an AccountRow and looks up name, group,
 * mobile, city and comment in the session's account and ledger maps by account id.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.AccountRow;
import com.as.common.Message;
import com.as.common.messages.Account;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.PerformanceReportParams;
import com.as.common.messages.ReportQuery;
import com.as.common.messages.ReportRequest;
import com.as.common.utils.StringUtils;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public final class AccountPerformanceReport implements ReportData {
    private ReportPanel reportPanel;
    /**
     * Stays null until the first reply reaches handleMessage. After that, the same Vector instance
     * is cleared and refilled, so the table keeps holding one reference.
     */
    private Vector rows;
    private final DateFormatter dateFormatter;
    private ClientSession app;
    private String reportTitle;
    /**
     * Starts as a default instance so refreshTable can run before any reply. Each reply replaces
     * it, so the next refresh repeats that reply's query settings.
     */
    private PerformanceReportParams params = new PerformanceReportParams();

    public AccountPerformanceReport(final ClientSession app, final ReportPanel reportPanel) {
        this.app = app;
        // Taken once from the session settings and used only to format the from and to dates in
        // the title.
        this.dateFormatter = this.app.getSettingsObject();
        this.reportPanel = reportPanel;
        this.reportTitle = "Account Performance Report";
        // Registers this object with the table, so the table calls back into getValueAt,
        // getColumnNames and the other ReportData methods.
        reportPanel.getReportTable().setTableListener(this);
        // Field initializers run before the constructor body, so menuListener is already set when
        // it is attached here to the table's popup menu under event code 109.
        EventRegistry.getInstance().register(109, this.reportPanel.getReportTable().getPopupMenu(), this.menuListener);
    }
    
    /**
     * Reacts only to menu items with a non-null action command, and compares the command after
     * trimming it and ignoring case. Both actions use only the first selected row, cast to
     * AccountRow.
     */
    private final ActionListener menuListener = e1 -> {
        if (!(e1.getSource() instanceof JMenuItem) || e1.getActionCommand() == null) {
          return;
        }
        if (e1.getActionCommand().trim().equalsIgnoreCase("Account Statement")) {
          // A selected row below 0 means nothing is selected; the error dialog and return keep
          // elementAt(0) from being read on an empty selection.
          if (this.reportPanel.getReportTable().getSelectedRow() < 0) {
            DialogUtils.showError(this.app.getFrame(), "Please select atleast one row.");
            return;
          } 
          AccountRow acct = (AccountRow)this.reportPanel.getReportTable().getSelectedRows().elementAt(0);
          // Records a tracking entry for the account that spans the session's financial year from
          // start date to end date, with the code "A".
          TrackingRecorder.getInstance().insertTrackingRecord(acct.getAccountId(), this.app.getFinancialYear().getStartDate(), this.app
              .getFinancialYear().getEndDate(), "A");
        } 
        // This is not an else branch, but the two command strings differ, so at most one of the
        // two blocks runs for a given event.
        if (e1.getActionCommand().trim().equalsIgnoreCase("Create Tour")) {
          if (this.reportPanel.getReportTable().getSelectedRow() < 0) {
            DialogUtils.showError(this.app.getFrame(), "Please select atleast one row.");
            return;
          }
          AccountRow acct = (AccountRow)this.reportPanel.getReportTable().getSelectedRows().elementAt(0);
          // The single account is wrapped in a new vector because ReportRequest takes its
          // selection as a list of rows.
          Vector<AccountRow> rows = new Vector<>();
          rows.add(acct);
          ReportRequest reportRequest = new ReportRequest();
          reportRequest.setSelectedRows(rows);
          reportRequest.setReportCode("PER_TOUR_CHART");
          reportRequest.setModuleName("FIN");
          // The chart request goes to the session's handleMessage, not to queueRequest as
          // refreshTable does.
          this.app.handleMessage(reportRequest);
        } 
      };

    
    // voucher type codes: 417 payment, 418 receipt, 64 purchase
    private static String titleSuffix(final PerformanceReportParams reportParams) {
        // Voucher type 418 gives "(Receipt)". Type 64 is tested inside the default branch, and any
        // other value, including 0, gives "(Sale)". The closing parenthesis of the whole title is
        // added later in handleMessage.
        switch (reportParams.getVoucherType()) {
            case 417: {
                return "(Payment)";
            }
            case 418: {
                return "(Receipt)";
            }
            default: {
                if (reportParams.getVoucherType() == 64) {
                    return "(Purchase)";
                }
                return "(Sale)";
            }
        }
    }
    
    @Override
    public final boolean showTotalForColumn(final int columnIndex) {
        // Totals are shown only under column 0 (serial number) and column 5 (amount).
        return columnIndex == 0 || columnIndex == 5;
    }

    @Override
    public final void setTableAttributes() {
        this.reportPanel.getReportTable().setColumnWidths(0, 45, 45);
    }

    @Override
    public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // No cell is editable, so the empty setValueAt is never needed to store an edit.
        return false;
    }

    @Override
    public final void printTypeChanged() {
    }

    @Override
    public final void tableMouseClickedAction(final MouseEvent e) {
    }

    @Override
    public final void refreshTable() {
        // Copies every query setting from the last received params, so a refresh asks the server
        // for the same report again.
        final ReportQuery queryRequest = new ReportQuery();
        queryRequest.setReportType(params.getReportType());
        queryRequest.setVoucherType(params.getVoucherType());
        queryRequest.setCount(this.params.getCount());
        queryRequest.setRows(this.params.getRows());
        queryRequest.setTop(this.params.isTop());
        queryRequest.setFromDate(this.params.getFromDate());
        queryRequest.setToDate(this.params.getToDate());
        queryRequest.setModuleName("FIN");
        // The title stays blank until the reply arrives through handleMessage.
        this.reportTitle = "";
        // The request is queued and its answer arrives later through handleMessage. Until then,
        // getReportTitle returns the blank title.
        this.app.queueRequest(queryRequest);
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Any other message type is ignored and leaves the title and rows unchanged.
        if (msg instanceof PerformanceReportParams) {
            final PerformanceReportParams params = (PerformanceReportParams) msg;
            this.params = params;
            // Report type TDSTCS_ACCOUNTS_IN opens the title with " TDS/TCS Report (" and ignores
            // count and top. Otherwise, for example top with count 10 and voucher 417 gives
            // "Account Performance Report (10 Fast Accounts (Payment)".
            if (StringUtils.contains(this.params.getReportType(), new String[] { "TDSTCS_ACCOUNTS_IN" })) {
                this.reportTitle = " TDS/TCS Report (" + titleSuffix(params);
            }
            else {
                this.reportTitle = "Account Performance Report";
                if (params.isTop()) {
                    this.reportTitle = this.reportTitle + " (" + params.getCount() + " Fast Accounts " + titleSuffix(params);
                }
                else {
                    this.reportTitle = this.reportTitle + " (" + params.getCount() + " Slow Accounts " + titleSuffix(params);
                }
            }
            // Adds the date range and the ")" that closes the " (" opened in every branch above.
            this.reportTitle = this.reportTitle + " from " + this.dateFormatter.formatDate(params.getFromDate()) + " to " + this.dateFormatter.formatDate(params.getToDate()) + ")";

            // The vector is reused rather than replaced, so the table's reference stays valid.
            if (this.rows == null) {
                this.rows = new Vector();
            }
            else {
                this.rows.clear();
            }
            this.rows.addAll(params.getEntries());
            // The border title is set before the table gets its rows.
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
    public final String getReportTitle() {
        // Returns "" between a refresh and its reply.
        return this.reportTitle;
    }

    @Override
    public final Vector getTableRows() {
        // Null before the first reply arrives.
        return this.rows;
    }

    @Override
    public final String[] getColumnNames() {
        final String[] columnNames = { "S.No", "Name", "Group", "Mobile No.", "City", "Amount", "Comment" };
        return columnNames;
    }

    @Override
    public final int getVisibleColumnCount() {
        final int visibleColumnCount = 7;
        return visibleColumnCount;
    }

    @Override
    public final Class getcolumnClass(final int columnIndex) {
        final Class[] columnTypes = {CellRendererType.class, String.class, String.class, String.class, String.class, BigDecimal.class,
                String.class };
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException, because the array holds
        // exactly seven types.
        return columnTypes[columnIndex];
    }

    @Override
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        // Every entry in rows must be an AccountRow, because the reply's entries are copied in
        // unchecked.
        final AccountRow detail = (AccountRow)this.rows.elementAt(rowIndex);
        switch (columnIndex) {
        case 1: {
        	// For an account id above 0, the account is fetched from getAccountsById and its name
        	// is returned, or "" if the name is null. An id of 0 or below gives "".
        	return (detail.getAccountId() > 0) ? (((((Account)this.app.getAccountsById().get(detail.getAccountId()))).getName() != null) ? (((Account)this.app
                    .getAccountsById().get(detail.getAccountId())).getName()) : "") : "";
        }
        case 0: {
            // Serial numbers are 1-based, so table row 0 shows 1.
            return rowIndex + 1;
        }

        case 5: {
            final BigDecimal amount = detail.getAmount();
            // The amount is passed through the default AdcNumberFormatter instead of being
            // returned as a raw BigDecimal.
            return AdcNumberFormatter.getDefault().setAmount(amount);
        }

        case 3: {
        	return (detail.getAccountId() > 0) ? ((((Account) this.app.getAccountsById().get(detail.getAccountId()))
                    .getMobile() != null) ? (((Account) this.app.getAccountsById().
                    get(detail.getAccountId())).getMobile()) : "") : "";
        }

        case 4: {
            return (detail.getAccountId() > 0) ? ((((Account) this.app.getAccountsById().get(detail.getAccountId()))
                    .getCity() != null) ? (((Account) this.app.getAccountsById().
                    get(detail.getAccountId())).getCity()) : "") : "";
        }

        case 2: {
            // When the account's group id is above 0, the group name is read from
            // getLedgerRefsById; a group id of 0 or below gives "". An account id of 0 or below
            // gives " ", a single space.
            return (detail.getAccountId() > 0) ? (((Account) this.app.getAccountsById().get(detail.getAccountId()))
                    .getGroupId() > 0) ? ((ItemGroup) this.app.getLedgerRefsById()
                    .get(((Account) this.app.getAccountsById().get(detail.getAccountId()))
                            .getGroupId())).getName() : "" : " ";
        }

        case 6: {
            // Same pattern as name, mobile and city: a null comment or an account id of 0 or below
            // gives "".
            return (detail.getAccountId() > 0) ? ((((Account) this.app.getAccountsById().get(detail.getAccountId())).getComment() != null) ? ((Account) this.app.getAccountsById().get(detail.getAccountId())).getComment() : "") : "";
        }
        }
        // Reached only for column indices the switch does not list.
        return "";
    }

    @Override
    public final String getParentName() {
        // Returns the fully qualified class name of this report.
        return this.getClass().getName();
    }

    @Override
    public final void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
    }
}
