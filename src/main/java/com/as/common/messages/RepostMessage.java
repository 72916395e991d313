package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A server maintenance command (re-posting, duplicating, deleting) with the credentials and company it applies to. */
@Getter
@Setter
public class RepostMessage extends Message {
    private static final long serialVersionUID = 1L;
    private String command;
    private String tokenId;
    private String userId;
    private String password;
    private long companyId;
}
