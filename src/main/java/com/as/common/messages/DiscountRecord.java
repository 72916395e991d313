package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A registered discount, shown by its description. */
@Getter
@Setter
public class DiscountRecord implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
}
