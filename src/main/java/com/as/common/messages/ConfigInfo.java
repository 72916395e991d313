package com.as.common.messages;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/**
 * The licence state of the session (ClientSession.getLicenseState()): screen-lock and logout
 * minutes among others.
 */
@Getter
@Setter
public class ConfigInfo extends Message {

    private static final long serialVersionUID = 1L;

    private long lockTimeout;
    private long logoutTimeout;
    /** The ';'-separated ledger ids configured as the item list. */
    private String selectedItemNames;
    /** Ids (";"-separated) the licence allows, e.g. of doctor groups; null allows all. */
    private String allowedIds;
    /** Id lists (";"-separated) of the licence state. */
    private String blockedIdList;
    private String featuredIdList;
    private String excludedIdList;
    private String promotedIdList;
    /** The one selected id; 0 for no restriction. */
    private long selectedId;
    /** A user's settings (msg_key "USER_P"): the record id, the user name and what is set. */
    private long id;
    private String name;
    private String msg_key;
    private String oldName;
    private boolean modifyRequest;
    /** Comma-separated department names. */
    private String departments;
    /** Flag ids, each followed by ";". */
    private String flagIds;
    /** Comma-separated lot ids. */
    private String lotIds;
    private String location;
    private boolean creditSettlement;
    private boolean showAcBal;
    private boolean flag;
    private boolean reportPrint;
    private boolean purRateAdjust;
    private boolean modifyJobRate;
    private boolean saleRateAdjust;
    private boolean saleRate;
    /** Further settings by key (e.g. "USER_GRADE": the user's grade ids, ","-separated). */
    private java.util.HashMap<String, Object> extra = new java.util.HashMap<>();
    private String settings;
    private String userKey;
    private long userId;
    /** Whether the user is an administrator (a role). */
    private boolean administrator;
}
