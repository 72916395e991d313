package com.as.common.messages;

import java.util.Vector;

import com.as.common.AccessProfile;
import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.ItemUnit;
import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/**
 * The login: sent with the user's name and password; answered with the company, the user, the
 * licence state, the financial year, the server's clock and the stored login auto-requests, or
 * with an error text.
 */
@Getter
@Setter
public class LoginMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String userName;
    private String password;
    private String error;
    private long serverTime;
    private ResponseHandler company;
    private CompanyInfo user;
    private ConfigInfo licenseState;
    private FinancialYear financialYear;
    private String autoRequests;
    /** The user's display settings and the company profile. */
    private UserSettings settings;
    private CompanyProfile companyProfile;
    /** The master data of the company. */
    private Vector<Account> accounts;
    private Vector<Account> agents;
    private Vector<ItemGroup> ledgerGroups;
    private Vector<ItemMaster> items;
    private Vector<ItemCategory> categories;
    private Vector<ItemUnit> units;
    private Vector<ItemType> types;
    private Vector<ItemStyle> styles;
    private Vector<PrintOptions> printOptions;
    private Vector<Contact> contacts;
    private Vector<CompanyInfo> companyInfoList;
    private Vector<UserInfo> users;
    private AccessProfile accessProfile;
}
