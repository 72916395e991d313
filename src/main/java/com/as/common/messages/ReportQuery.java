package com.as.common.messages;

import com.as.common.Message;

import java.sql.Date;

import lombok.Getter;
import lombok.Setter;

/** A ranking query (top or slow accounts or items) over a period. */
@Getter
@Setter
public class ReportQuery extends Message {

    private static final long serialVersionUID = 1L;

    private String reportType;
    private int queryId;
    private long groupId;
    private int rows;
    private int count;
    private boolean top;
    private int voucherType;
    private Date fromDate;
    private Date toDate;
}
