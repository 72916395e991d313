package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** Asks the server to shut down. */
@Getter
@Setter
public class ShutdownMessage extends Message {
    private static final long serialVersionUID = 1L;
    private String command;
}
