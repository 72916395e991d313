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
    /** The screen items (designations), exchange rates by currency and their date, property attributes, contact persons, return reasons. */
    private Vector<DesignationMessage> designations;
    private java.util.HashMap<String, Object> exchangeRates;
    private java.util.Date exchangeRateDate;
    private Vector<AttributeDefinition> attributeDefinitions;
    private Vector<AttributeValue> accountAttributes;
    private Vector<ContactMessage> contactPersons;
    /** The reasons a sale return may give. */
    private Vector<ReturnReason> returnReasons;
    private Vector<Doctor> doctors;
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
    /** The cities of the address masters (name, region id, state). */
    private Vector<RegionItem> regions;
    /** The occupations of the registration masters. */
    private Vector<ItemTaxRecord> occupations;
    private Vector<AccountItem> accountItems;
    private Vector<CountryItem> grades;
    /** The countries, and the HSN codes of the items. */
    private Vector<CountryItem> countries;
    private Vector<HsnCode> hsnCodes;
    private Vector<CfItem> shelves;
    private Vector<com.as.common.Rate> rates;
    private Vector<AccountGroup> accountGroups;
    private Vector<VoucherType> voucherTypes;
    private Vector<com.as.common.City> cities;
    /** The GST returns filed (period, type, status). */
    private Vector<FilingTrack> filingTracks;
    private Vector<com.as.common.AccountAssignment> taxDetails;
    private Vector<ConfigRequestMessage> itemPrices;
    private AccessProfile accessProfile;
    /** The flags of the company. */
    private Vector<CacheEntry> flags;
    private Vector<BarcodeConfig> barcodeConfigs;
    private Vector<BarcodeLayout> barcodeLayouts;
    private Vector<PendingMessage> barcodeSets;
    private Vector<VoucherSetting> voucherSettings;
    private Vector<TaxRecord> taxRecords;
    /** The component rates (com.as.common.TaxRate) of each tax detail or tax ledger, by its id. */
    private java.util.HashMap<Long, Vector<com.as.common.TaxRate>> taxComponents;
    /** The branches' payment gateways (ClientCache.getCartBranches). */
    private Vector<com.as.common.messages.cart.Cart> paymentGateways;
    /** The cheque books (ChequeBookManager). */
    private Vector<PdcChequeStatus> chequeBooks;
    /** The components of the composite items. */
    private java.util.Vector<com.as.common.ChargeDetail> itemComponents;
}
