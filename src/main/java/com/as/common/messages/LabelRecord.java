/*
 * The same shape: one serializable name string with Lombok-generated accessors.
 */
package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A named label record. */
@Getter
@Setter
public class LabelRecord implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
}
