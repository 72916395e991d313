package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** An item style (the second option of an item variant), with its name and description. */
@Getter
@Setter
public class ItemStyle extends ItemGroupRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
}
