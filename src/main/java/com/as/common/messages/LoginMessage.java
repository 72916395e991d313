package com.as.common.messages;

import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/**
 * The login: sent with the user's name and password; answered with the company, the user, the
 * licence state, the financial year, the server's clock and the stored login auto-requests, or
 * with an error text.
 */
@Getter
@Setter
public class LoginMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String userName;
    private String password;
    private String error;
    private long serverTime;
    private ResponseHandler company;
    private CompanyInfo user;
    private ConfigInfo licenseState;
    private FinancialYear financialYear;
    private String autoRequests;
}
