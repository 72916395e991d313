package com.as.common.messages;

/** A shelf as the lookups and documents name it (by name, and by shelf id). */
@lombok.Getter
@lombok.Setter
public class CfItem extends Shelf {

    private static final long serialVersionUID = 1L;
    private String caption;
    private String shelf;
}
