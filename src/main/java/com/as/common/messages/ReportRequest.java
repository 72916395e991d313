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
    private String requestType;
    private String voucherType;
    private long voucherId;
    /** Named extra values of the request (e.g. "GOODS_RETURN"). */
    private java.util.HashMap<String, String> extra = new java.util.HashMap<>();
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
    private long companyId;
    /** A report built on the client (the flexible report's pivot) and whether it has one value column. */
    private Vector data;
    private boolean singleRow;
    private int multiLayout;
    private long stickerFormat;
    private boolean printDate;
    private boolean printAccount;
    private boolean printInvoiceNo;
    private boolean printRequest;
    private boolean printValue;
    private boolean deletionRequest;
    private boolean directPrintRequest;
    private boolean modifyRequest;
    private boolean duplicateRequest;
    private String remarks;
    private String statusCode;
    private Vector headerList;
    private int consolidateOn;
    private String consolidateLabel;
    private String unitName;
    private String source;

    public void setStatus(long status) {
        this.status = status;
    }

    /** The status given as a code (registrations: A, R or P). */
    public void setStatus(String status) {
        this.statusCode = status;
    }
    /** The id the report is about (e.g. the event of "Event_Registrations"). */
    private long referenceId;
    /** The events of the "EVENTS" answer. */
    private Vector<ItemGroup> eventList;
    /** The rows of a list answer (e.g. the registrations of "Event_Registrations"). */
    private Vector resultList;
    private Vector secondaryList;
    private long importId;
    private String importRef;
    private String flagMessage;
    private String narration;
}
