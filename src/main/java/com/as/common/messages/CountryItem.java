package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A price grade (called country in the grade-wise prices): its id and name. */
@Getter
@Setter
public class CountryItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
}
