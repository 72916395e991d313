package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** A sale bill or sale order with its rows. */
@Getter
@Setter
public class Bill2 extends Message {

    private static final long serialVersionUID = 1L;

    private long bookId;
    private String exportCurrency;
    private BigDecimal exchangeRate;
    private int creditDays;
    private long ledgerId;
    private boolean modifyRequest;
    private java.util.Date originalDate;
    private java.util.Date date;
    private String ewayBillNo;
    private com.as.common.GstInfo gstInfo;
    private String panelType;
    private long contactPersonId;
    private boolean saleFlag;
    private long agentId;
    private int panelId;
    private BigDecimal total;
    private BigDecimal amount;
    private BigDecimal tax1Amount;
    private long tax1LedgerId;
    private BigDecimal roundOff;
    private BigDecimal tax2Amount;
    private long tax2LedgerId;
    private BigDecimal billAmount;
    private String taxType;
    private String formType;
    private long transferLedgerId;
    private long originalLedgerId;
    private BigDecimal originalAmount;
    private Vector items;
    private long taxLedgerId;
    private Vector adjustments;
    private long importId;
    private String importRef;
    private String msg_key;
}
