package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/**
 * The licence state of the session (ClientSession.getLicenseState()): screen-lock and logout
 * minutes among others.
 */
@Getter
@Setter
public class ConfigInfo extends Message {

    private static final long serialVersionUID = 1L;

    private long lockTimeout;
    private long logoutTimeout;
}
