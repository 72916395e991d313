package com.as.common.messages;

import java.sql.Date;
import java.util.Vector;

import com.as.common.Message;
import com.as.common.VoucherEntry;

import lombok.Getter;
import lombok.Setter;

/** A voucher to post: its type ("P"/"R"), mode ("B" bank, "C" cash), the bank or cash account and its lines. */
@Getter
@Setter
public class VoucherMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String oldName;
    private Date date;
    private String voucherMode;
    private String voucherType;
    private long accountId;
    private Vector<VoucherEntry> entries;
}
