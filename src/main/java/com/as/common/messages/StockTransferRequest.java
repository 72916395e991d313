/*
 * Holds one stock transfer as plain fields with Lombok getters and setters and no logic of its
 * own, so every value is whatever the caller set.
 */
package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A stock transfer voucher sent to the server: its account, series, stock mode and transfer lines. */
@Getter
@Setter
public class StockTransferRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long id;
    private long voucherNo;
    private long branchId;
    private long salesmanId;
    private long seriesId;
    private long transporterId;
    private long godownId;
    private long accountId;
    private long refId;
    /**
     * A raw Vector whose element type nothing here checks, so each reader must cast the lines
     * itself.
     */
    private java.util.Vector items;
    private long userId;
    private long time;
    private long discountId;
    private String comment;
    private String flagMessage;
    private String stockMode;
    private long sis_id;
    private String narration;
    private String entryType;
    private long parentId;
    private java.util.Date date;
}
