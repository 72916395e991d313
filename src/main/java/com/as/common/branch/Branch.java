/*
 * Holds a branch's name and id, and Lombok adds a getter and setter to each.
 */
package com.as.common.branch;

/** A branch of the company. */
public class Branch implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    @lombok.Getter
    @lombok.Setter
    private String name;
    @lombok.Getter
    @lombok.Setter
    private long branchId;
}
