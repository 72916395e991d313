package com.as.common.messages;

/** A register entry kept by id and name. */
public class RegisterEntry implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
