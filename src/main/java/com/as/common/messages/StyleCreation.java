package com.as.common.messages;

/** The server's answer to a style creation. */
public class StyleCreation extends com.as.common.Message {

    private static final long serialVersionUID = 1L;
}
