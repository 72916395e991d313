/*
 * Builds a birthday report from the accounts in the client session and serves it to a report table
 * as its ReportData. Each incoming message rebuilds the rows, and a FlagUpdateRequest first
 * replaces the day window. The window starts at 0, so until one arrives only birthdays falling
 * today are listed. A rebuild keeps each account with a birth date whose next occurrence is at
 * most that many days away, sorts them soonest first and hands the same rows vector to the table,
 * which then reads cells back through getValueAt.
 */
package com.as.client.asui.common;

import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.ComboBoxModel;

import com.as.common.Message;
import com.as.common.messages.Account;
import com.as.common.messages.FlagUpdateRequest;
import com.as.interfaces.UiFiles.ReportData;
import com.as.interfaces.cellRenderer.CellRendererType;

/**
 * The "Upcoming Anvy/DOB Report": the session's accounts whose birth date comes round within the
 * number of days the action dialog (UPCADOB) hands over in a FlagUpdateRequest, soonest first.
 */
public final class UpcomingEventsReport implements ReportData {

    private final ReportPanel view;
    private final Vector<Account> rows = new Vector<>();
    private int days;

    public UpcomingEventsReport(ReportPanel view) {
        this.view = view;
        // Registers this object as the table's listener, so the table's callbacks come back to the
        // methods below.
        view.getReportTable().setTableListener(this);
    }

    /** Days from today to the next birthday; 29 February counts as 28 February in other years. */
    static long daysToNext(java.util.Date birthDate, LocalDate today) {
        LocalDate birth = new java.sql.Date(birthDate.getTime()).toLocalDate();
        LocalDate next = birth.withYear(today.getYear());
        // A birthday that already passed this year moves to next year, while one falling today
        // stays and gives 0. Example: today 2024-03-10 and birth 1990-03-05 give 2025-03-05, 360
        // days.
        if (next.isBefore(today)) {
            next = birth.withYear(today.getYear() + 1);
        }
        return ChronoUnit.DAYS.between(today, next);
    }

    @Override
    public void handleMessage(Message message) {
        if (message instanceof FlagUpdateRequest) {
            days = ((FlagUpdateRequest) message).getDays();
        }
        refreshTable();
    }

    @Override
    public void refreshTable() {
        LocalDate today = LocalDate.now();
        // The vector is emptied and refilled in place, so the table keeps the very object it was
        // given, which getTableRows also returns.
        rows.clear();
        for (Object value : ClientSession.getInstance().getEntriesById().values()) {
            Account account = (Account) value;
            if (account.getBirthDate() != null && daysToNext(account.getBirthDate(), today) <= days) {
                rows.add(account);
            }
        }
        // Soonest first; accounts with equal days keep their map order, since List.sort is stable.
        rows.sort(Comparator.comparingLong(a -> daysToNext(a.getBirthDate(), today)));
        view.getReportTable().setRows(rows);
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Sr. No.", "Name", "Mobile", "Birth Date", "Days Left"};
    }

    @Override
    public Class getcolumnClass(int column) {
        return new Class[]{CellRendererType.class, String.class, String.class, String.class, Long.class}[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        Account account = rows.get(row);
        switch (column) {
            case 0:
                // Serial numbers count from 1 in the current sort order.
                return row + 1;
            case 1:
                return account.getName();
            case 2:
                return account.getDetails() == null ? "" : account.getDetails().getMobileNumber();
            case 3:
                return String.valueOf(account.getBirthDate());
            default:
                // Column 4 and any higher index give the days left, worked out again from the
                // current date on every call.
                return daysToNext(account.getBirthDate(), LocalDate.now());
        }
    }

    @Override
    public int getVisibleColumnCount() {
        return getColumnNames().length;
    }

    @Override
    public Vector getTableRows() {
        return rows;
    }

    @Override
    public String getReportTitle() {
        return "Upcoming Birthdays";
    }

    @Override
    public boolean showTotalForColumn(int column) {
        return false;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public void tableMouseClickedAction(MouseEvent event) {
    }

    @Override
    public void setTableAttributes() {
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    @Override
    public String getParentName() {
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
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
}
