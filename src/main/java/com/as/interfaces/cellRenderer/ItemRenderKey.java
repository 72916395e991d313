package com.as.interfaces.cellRenderer;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The key of a node of the main explorer: its title, id and type. */
@Getter
@Setter
public class ItemRenderKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private long id;
    private int type;

    public ItemRenderKey(String title) {
        this.title = title;
    }
}
