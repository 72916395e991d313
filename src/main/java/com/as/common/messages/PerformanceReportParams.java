package com.as.common.messages;

import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** The answer to a ReportQuery: the query with its ranked rows (and the account it concerns). */
@Getter
@Setter
public class PerformanceReportParams extends ReportQuery {

    private static final long serialVersionUID = 1L;

    private Vector entries = new Vector();
    private long accountId;
    private String oldName;

    /** The report type is also set under this name (e.g. "DASHBOARD_SALE_REPORT"). */
    public void setReportCode(String reportCode) {
        setReportType(reportCode);
    }

    /** The reminders of the "Reminder_Report" answer. */
    private java.util.Vector<Reminder> reminders;
}
