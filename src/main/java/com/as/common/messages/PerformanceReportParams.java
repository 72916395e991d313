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
}
