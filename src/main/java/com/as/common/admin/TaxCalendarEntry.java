package com.as.common.admin;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** One tax calendar entry (a return of a tax type for a period, its due date) and its filing status. */
@Getter
@Setter
public class TaxCalendarEntry extends Message {

    private static final long serialVersionUID = 1L;

    private long id;
    private long companyId;
    private String msg_key;
    private int taxTypeId;
    private int returnTypeId;
    /** MMYYYY */
    private String returnPeriod;
    private java.sql.Date dueDate;
    private int startMonth;
    private int endMonth;
    /** The sort id. */
    private long sis_id;
    private String arn;
    private java.sql.Date filedDate;
    private String mode;
    /** The filing status. */
    private String oldName;
    private String flagMessage;
}
