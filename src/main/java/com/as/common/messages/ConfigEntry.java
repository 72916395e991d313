package com.as.common.messages;

/** A configuration entry kept by id. */
public class ConfigEntry implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
