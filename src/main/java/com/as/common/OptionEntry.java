package com.as.common;

/** An option entry of the client cache. */
public class OptionEntry implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
