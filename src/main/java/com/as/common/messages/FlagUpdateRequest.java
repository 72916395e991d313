package com.as.common.messages;

import java.util.Vector;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A flag update sent to the server; its answer may carry the bed statuses. */
@Getter
@Setter
public class FlagUpdateRequest extends Message {

    private static final long serialVersionUID = 1L;

    private Vector<BedStatus> bedStatuses;
    private Vector<Long> ids;
    private String flag;
    private String reportType;
    /** The action ("UPDATE_AUTO_REQS") and its ";"-separated keys. */
    private String action;
    private String keys;
    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    /** The sales chart's totals by day or month label, in date order. */
    private java.util.LinkedHashMap<String, java.math.BigDecimal> saleTotals;
    private int days;
    /** Bank statement lines to verify ("VBSI"); the answer gives each its existing voucher id. */
    private Vector<com.as.common.admin.BankStatementEntry> entries;
}
