package com.as.common.messages;

/** A notice kept by id and title. */
public class Notice implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
