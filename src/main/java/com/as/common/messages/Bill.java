package com.as.common.messages;


import lombok.Getter;
import lombok.Setter;

/** An output (copy) format of a bill: its code and the heading printed on it. */
@Getter
@Setter
public class Bill implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long billCode;
    private String heading;
    private String headingText;
    private String billNo;
    private long partyId;
}
