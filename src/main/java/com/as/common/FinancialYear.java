package com.as.common;

import java.io.Serializable;
import java.sql.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * The financial year the session works in (ClientSession.getFinancialYear()).
 */
@Getter
@Setter
public class FinancialYear implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date startDate;
    private Date endDate;
}
