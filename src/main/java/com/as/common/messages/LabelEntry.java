/*
 * A serializable holder of a single name, with Lombok-generated getName and setName.
 */
package com.as.common.messages;

import lombok.Getter;
import lombok.Setter;

/** A named label entry. */
@Getter
@Setter
public class LabelEntry implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
}
