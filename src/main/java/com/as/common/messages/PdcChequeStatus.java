package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A cheque book (post-dated cheques) and its book number. */
@Getter
@Setter
public class PdcChequeStatus implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private String bookNo;
}
