package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** The server's stock and balance adjustments of the financial year: accounts and item lines from a date. */
@Getter
@Setter
public class StockUpdateMessage extends Message {

    private static final long serialVersionUID = 1L;

    private Vector<com.as.common.messages.Account> accounts;
    private Vector<com.as.common.ItemTransaction> itemTransactions;
    private java.util.Date fy_from_date;
}
