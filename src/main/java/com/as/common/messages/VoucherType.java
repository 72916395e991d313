package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A voucher type (sale, purchase, order, ...) and its print settings. */
@Getter
@Setter
public class VoucherType implements Serializable {

    private static final long serialVersionUID = 1L;

    private int rateLabelFormat;
    private boolean showBalance;
    private String terms;
    private String formName;
    private long id;
    private String name;
    /** The prefix of the voucher numbers of this series. */
    private String prefix;
}
