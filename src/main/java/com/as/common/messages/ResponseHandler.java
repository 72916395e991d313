package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/**
 * The company of the logged-in session, as the server sends it at login
 * (ClientSession.getCompanyMessage()).
 */
@Getter
@Setter
public class ResponseHandler extends Message {

    private static final long serialVersionUID = 1L;

    private long companyId;
    private String companyName;
    private boolean dmsEnabled;
    private boolean returnsEnabled;
    private boolean financeEnabled;
    /** The SMS facility; granted by the server's licence only. */
    private boolean smsEnabled;
    private String userName;
    private long smsLeft;
    private String provider;
}
