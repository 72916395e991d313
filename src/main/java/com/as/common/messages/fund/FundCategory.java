package com.as.common.messages.fund;

/** A category of funds. */
public class FundCategory implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
