package com.as.common.messages;


import java.math.BigDecimal;
import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** A group of the masters (ledger, event, ...) with its code and type. */
@Getter
@Setter
public class ItemGroup extends Message {

    private static final long serialVersionUID = 1L;

    private String code;
    private long id;
    private String name;
    private long parentId;
    private long typeId;
    private long headOfficeId;
    private long categoryId;
    private long quantity;
    /** "Y" when the group is hidden. */
    private String hiddenFlag;
    private boolean itemGroup;
    private String gstName;
    private BigDecimal openingBalance;
    private BigDecimal closingBalance;
}
