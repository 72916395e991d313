package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** The SMS account settings sent to the server (messageType 6) or an SMS balance change (1343). */
@Getter
@Setter
public class SmsAccountRequest extends Message {

    private static final long serialVersionUID = 1L;

    private int messageType;
    private String senderId;
    private String userName;
    private String provider;
    private String authCode;
    private String senderNumber;
    private String sessionKey;
}
