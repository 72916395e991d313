package com.as.common.branch;

/** Details of a branch. */
public class BranchInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
