package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** The stock balance of an inventory entry in a group (quantity and amount); source tells total rows apart. */
@Getter
@Setter
public class InventoryBalance implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private long groupId;
    private java.math.BigDecimal quantity;
    private java.math.BigDecimal amount;
    private String source;
}
