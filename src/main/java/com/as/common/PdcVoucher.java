package com.as.common;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/** A post-dated cheque voucher: paid ("P") or received, with its cheque, bank and amounts. */
@Getter
@Setter
public class PdcVoucher extends Message {

    private static final long serialVersionUID = 1L;

    private long id;
    private Date date;
    private String type;
    private BigDecimal paidAmount;
    private BigDecimal receivedAmount;
    private String paidRemark;
    private String receivedRemark;
    private String chequeNo;
    private String bankName;
    private String branchName;
}
