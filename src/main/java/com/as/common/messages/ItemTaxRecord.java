package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** An entry of a named master list (e.g. the occupations of event registrations): id and name. */
@Getter
@Setter
public class ItemTaxRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
}
