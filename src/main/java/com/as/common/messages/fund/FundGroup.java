package com.as.common.messages.fund;

/** A group of funds. */
public class FundGroup implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
