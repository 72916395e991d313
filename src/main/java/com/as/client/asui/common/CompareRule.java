package com.as.client.asui.common;

import lombok.Getter;

/** A compare rule: a column of report A, an operator id (1 to 6, see OptionLists.comparisonOperators) and a column of report B. */
@Getter
public class CompareRule implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;
    private final String reportAColumn;
    private final long operationId;
    private final String reportBColumn;

    public CompareRule(long id, String reportAColumn, long operationId, String reportBColumn) {
        this.id = id;
        this.reportAColumn = reportAColumn;
        this.operationId = operationId;
        this.reportBColumn = reportBColumn;
    }
}
