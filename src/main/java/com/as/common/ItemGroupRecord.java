package com.as.common;

/** An item style (sub-group) record: its name, remarks and image. */
@lombok.Getter
@lombok.Setter
public class ItemGroupRecord implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String remarks;
    private String imageId;
    private long sortOrder;
    private boolean blocked;
}
