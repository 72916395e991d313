package com.as.common.messages;

import com.as.common.Message;

/** Asks the warehouse for the stock audit of pasted barcodes: the branch, item and audit (0: all). */
@lombok.Getter
@lombok.Setter
public class StockAuditRequest extends Message {
    private static final long serialVersionUID = 1L;
    private String requestType;
    private long branchId;
    private long itemId;
    private long auditId;
}
