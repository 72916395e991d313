package com.as.common.messages;

import java.sql.Date;
import java.util.Vector;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/**
 * A report or list request to the server; the answer comes back as the same message with its rows
 * in items.
 */
@Getter
@Setter
public class ReportRequest extends Message {

    private static final long serialVersionUID = 1L;

    private String reportType;
    private String type;
    private Vector items;
    private Date date;
    private String uuid;
    private long accountId;
    private long sellerId;
    private Vector attributes;
    /** The item codes (";"-separated) the report is limited to. */
    private String selectedCodes;
    private long itemId;
    private long batchId;
    private long groupId;
    private long status;
    private int startIndex;
    private java.math.BigDecimal threshold;
    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    private boolean includeAll;
    private String oldName;
    private String reportName;
    private String reportCode;
    private Vector selectedRows;
}
