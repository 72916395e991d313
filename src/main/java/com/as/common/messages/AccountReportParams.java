package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** The answer to an account report: its type and account. */
@Getter
@Setter
public class AccountReportParams extends Message {

    private static final long serialVersionUID = 1L;

    private String reportType;
    private long accountId;
}
