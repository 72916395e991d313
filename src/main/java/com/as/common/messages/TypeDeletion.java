package com.as.common.messages;

/** The server's answer to a type deletion. */
public class TypeDeletion extends com.as.common.Message {

    private static final long serialVersionUID = 1L;
}
