package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** Asks the server to track an account (event) over a period. */
@Getter
@Setter
public class AccountTrackingRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private String accountName;
    private String accountCode;
    private boolean duplicateRequest;
    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    private String settingsValue;
    private String eventName;
}
