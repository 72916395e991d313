package com.as.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The logged-in user's place in the company (ClientSession.getCache()).
 */
@Getter
@Setter
public class CompanyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long userId;
    private String userName;
    private String branchName;
    private boolean keyboardEnabled;
    /** Keys of the rights the user holds (ClientSession.isAllowed). */
    private java.util.List<String> rights;
    private int status;
    private long typeId;
    private int level;
    private long categoryId;
    /** How many screens the user is bound to (of the kind typeId). */
    private int count;
    private String name;
    /** "A" for an administrator. */
    private String userType;
    /** How many days back the user may enter or modify; negative for no limit. */
    private int modifyDaysLimit;
    /** The kind of company (e.g. "M", "O", "C"). */
    private String companyType;
}
