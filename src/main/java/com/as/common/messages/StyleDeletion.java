package com.as.common.messages;

/** The server's answer to a style deletion. */
public class StyleDeletion extends com.as.common.Message {

    private static final long serialVersionUID = 1L;
}
