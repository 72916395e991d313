package com.as.common.messages;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** The user's display settings: the format codes of labels, numbers and dates. */
@Getter
@Setter
public class UserSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    private int itemLabelFormat;
    private int itemLabelType;
    private boolean showShortName;
    private int dateFormat;
    private int dateTimeFormat;
    private int rateLabelFormat;
    private int voucherNumberFormat;
    private int amountStyle;
    private int transactionLineFormat;
    private int partyLabelFormat;
    private int alternatePartyLabelFormat;
    private boolean accountFirst;
    private boolean showAccountMessage;
    private boolean showCaseAccount;
    private boolean showCaseItem;
    private String maskPattern;
    private int itemSearchMode;
    private String imageRoot;
    /** The display style of account names; 10 adds the short code. */
    private int displayStyle;
    private int businessType;
    private int billingMode;
    private boolean collectionBoyInvalid;
    private boolean rateEditable;
    private String settingsValue;
    /** 1: the reorder report checks each tracking line's reorder level, else the item's. */
    private int reorderMode;
    private int purchaseBarcodeFormat;
    private int invoiceNoMode;
    private boolean advancePrintForced;
    private boolean directPrintEnabled;
    private boolean duplicateCopyEnabled;
    private boolean duplicateEnabled;
    private boolean partyNameShown;
    private boolean printQtyEnabled;
    private boolean detailed;
    /** Bills open in the report viewer instead of a PDF file. */
    private boolean previewEnabled;
    private int printMode;
    /** Whether a double click in the sale list opens the sale editor. */
    private boolean saleEditingEnabled;
    /** The order of the sale lines: 2 and 7 keep the computed order, others reverse it. */
    private int sortMode;
    private java.util.Map<String, Object> extra = new java.util.HashMap<>();
    private int purchaseRateMode;
    private java.math.BigDecimal roundOffAmount;
    private boolean chequeBookMandatory;
    private boolean collectionBoyMandatory;
    private boolean saleFlagEnabled;
}
