package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** An item of the stock cache: name, group, quantity in stock and kind (0 = current stock). */
@Getter
@Setter
public class AccountItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /** The id this item stands for (e.g. the ledger of a person). */
    private long value;
    private long groupId;
    private long quantity;
    private int kind;
    private String accountName;
    private String label;
}
