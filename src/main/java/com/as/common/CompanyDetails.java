package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** Further details of the company (ResponseHandler.getDetails()): its flag among others. */
@Getter
@Setter
public class CompanyDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private String flag;
}
