package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/** Voucher details of a bill that its print shows (book-to, GRN date, table, meal plan, previous balance, print remark). */
@Getter
@Setter
public class VoucherInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String bookTo;
    private Date grnDate;
    private String tableName;
    private String mealPlan;
    private BigDecimal previousBalance;
    private long placeId;
    private String remark;
}
