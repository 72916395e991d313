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
}
