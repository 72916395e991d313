package com.as.common.messages.crm;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A CRM problem with its solution and remarks. */
@Getter
@Setter
public class CrmProblem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String problem;
    private Detail detail;

    /** The answer to a problem. */
    @Getter
    @Setter
    public static class Detail implements Serializable {

        private static final long serialVersionUID = 1L;

        private String solution;
        private String remarks;
    }
}
