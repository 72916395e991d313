package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A field placed on a layout: its name and the module it belongs to. */
@Getter
@Setter
public class FieldDefinition implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String fieldName;
    private String moduleName;
}
