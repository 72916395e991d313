package com.as.common.messages;

/** A stock audit of the warehouse. */
@lombok.Getter
@lombok.Setter
public class StockAuditMessage implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private long auditId;
}
