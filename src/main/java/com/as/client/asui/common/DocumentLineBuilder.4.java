package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.AccountAssignment;
import com.as.common.AdjustmentRecord;
import com.as.common.LineItem;
import com.as.common.WorkerStore;
import com.as.common.messages.Account;
import com.as.common.messages.AccountItem;
import com.as.common.messages.Bill;
import com.as.common.messages.Bill2;
import com.as.common.messages.CfItem;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.StayRecord;
import com.as.common.utils.DateUtils;
import com.as.common.utils.FileCrypto;
import com.as.common.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Collects the values and HTML fragments that a report layout prints for one document. The
 * StringBuffer fields are filled by other methods and copied into report parameters.
 */
public class DocumentLineBuilder {

    private Vector items;
    /**
     * A null cache skips the summary rows for print types that would otherwise get them.
     */
    private Hashtable<Long, AdjustmentRecord> itemCache = null;

    private DateFormatter converter;

    private ClientSession catalog = null;
    private Bill2 document = null;

    private long defaultTax1Id;
    private long counter;
    private BigDecimal discount = null;
    private BigDecimal adjustment = null;
    private BigDecimal adjustmentsAmount = null;
    private BigDecimal netSaleTotal = null;
    private BigDecimal adjustmentTotal = null;
    /**
     * Stays ONE unless set, so amounts divided by it print unchanged.
     */
    private BigDecimal exchangeRate = BigDecimal.ONE;
    private boolean hasAdvance = false;

    private StringBuffer buffer;
    private StringBuffer excise2Text;
    private StringBuffer advanceHtml;

    private String caption = null;
    private String reportName;

    private StringBuffer expText1;
    private StringBuffer amountHtml;
    private StringBuffer descriptionHtml;
    private StringBuffer taxSummaryHtml;
    private StringBuffer amountSummary;
    private StringBuffer bodyText;
    private StringBuffer cgstAmount;
    private StringBuffer rowHtml;
    private StringBuffer sgstAmount;
    private StringBuffer footerText;
    private StringBuffer footerHtml;
    private StringBuffer detailText;

    // Builds the parameter map handed to the report when printing the current document.
    private HashMap buildReportMap(PrintOptions printOptions, Vector bills, int totalPages, int totalEntries, boolean isAlternate) {
        // Returns null only when the e-invoice check below stops printing; in every other case the
        // map is returned, even a partly filled one. Later puts of the same key replace earlier
        // ones, so the order of the steps decides which value of name, address, invoice_no,
        // challan_no, rep_heading, taxes and mobile reaches the report.
        HashMap map = new HashMap();
        Account party = (Account) catalog.getEntriesById().get(document.getPartyId());
        Account mainAccount = (Account) ClientSession.getInstance().getEntriesById().get(getDueAmount(false));
        // The alternate account may be absent, and each use below checks it for null.
        Account altAccount = (Account) ClientSession.getInstance().getEntriesById().get(getAlternateAmount());

        // Reset on each call so exp1 and exp3 do not carry rows from an earlier print.
        expText1 = new StringBuffer();
        amountHtml = new StringBuffer();
        AdcNumberFormatter numberFormatter = AdcNumberFormatter.getDefault();
        // Empty unless the company has a non-blank CIN; then "CIN: " and the number end with a
        // newline before the type 27 address.
        String cinPrefix = catalog.getCompanyMessage().getRegistration().getCin() != null && !catalog.getCompanyMessage().getRegistration().getCin().isEmpty() ? "CIN: " + catalog.getCompanyMessage().getRegistration().getCin() + "\n" : "";

        try {
            // The alternate layout reads isLogoFirst and getLogoBorder, and the main layout reads
            // isLogoSecond and getLogoBorderAlt. Without a logo, name and address come from the
            // location of the first line item. An empty line-item vector makes firstElement throw,
            // which ends the map at the catch below.
            if (isAlternate) {
                if (printOptions.isLogoFirst()) {
                    map.put("logo", catalog.getCompanyAddressText());
                    if (printOptions.getDocumentType() == 27) {
                        map.put("compaddress", cinPrefix + catalog.buildPartyHeader());
                    }
                } else {
                    StateCodes.getInstance();
                    map.put("compname", StateCodes.stateName(printOptions, ((LineItem) document.getLineItems().firstElement()).getLocationId()));
                    map.put("compaddress", StateCodes.getInstance().stateAddress(printOptions, ((LineItem) document.getLineItems().firstElement()).getLocationId()));
                    map.put("exc_no", catalog.getCompanyMessage().getRegistration().getExciseNo());
                    ComponentUtils.getInstance();
                    map.put("contact", ComponentUtils.contactInfo());
                }

                map.put("logoBorder", printOptions.getLogoBorder());
            } else {
                if (printOptions.isLogoSecond()) {
                    map.put("logo", catalog.getCompanyAddressText());
                    if (printOptions.getDocumentType() == 27) {
                        map.put("compaddress", cinPrefix + catalog.buildPartyHeader());
                    }
                } else {
                    StateCodes.getInstance();
                    map.put("compname", StateCodes.stateName(printOptions, ((LineItem) document.getLineItems().firstElement()).getLocationId()));
                    map.put("compaddress", StateCodes.getInstance().stateAddress(printOptions, ((LineItem) document.getLineItems().firstElement()).getLocationId()));
                    map.put("exc_no", catalog.getCompanyMessage().getRegistration().getExciseNo());
                    ComponentUtils.getInstance();
                    map.put("contact", ComponentUtils.contactInfo());
                }

                map.put("logoBorder", printOptions.getLogoBorderAlt());
            }

            map.put("thanksFrom", catalog.getCompanyCode());
            map.put("eInvNo", StringUtils.nullToEmpty(document.getEInvoiceNo()));
            // The stored text must hold "<break>" between its two halves: "A<break>B" gives left
            // "A" and right "B". Text without the marker has no second element, so the index
            // throws and the map ends at the catch.
            String dischargeDataRaw = LocalStore.getInstance().getList("PT_DISCHARGE_DATA") != null ? LocalStore.getInstance().getList("PT_DISCHARGE_DATA").get(0).toString() : "";
            if (!dischargeDataRaw.trim().isEmpty()) {
                map.put("pt_desc_left", dischargeDataRaw.split("<break>")[0]);
                map.put("pt_desc_right", dischargeDataRaw.split("<break>")[1]);
            }

            // IRN, acknowledgement and QR keys appear only when both the e-invoice number and
            // getOldName are non-empty. Otherwise, for an account with a GSTIN and an invoice over
            // the limit, an error is shown. Printing stops with null only when token 31 is allowed
            // and the origin is not PurchaseConvert; otherwise the map goes on without e-invoice
            // keys.
            if (!StringUtils.nullToEmpty(document.getEInvoiceNo()).isEmpty() && !StringUtils.nullToEmpty(document.getOldName()).isEmpty()) {
                map.put("irn", StringUtils.nullToEmpty(document.getOldName()));
                map.put("ackDate", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(document.getAckTime())));
                map.put("ackNo", StringUtils.nullToEmpty(document.getEInvoiceNo()));
                map.put("eInvBarcode", document.getUserName());
            } else if (mainAccount.getTaxInfo().getGstin() != null && !mainAccount.getTaxInfo().getGstin().isEmpty() && catalog.checkInvoiceLimit()) {
                DialogUtils.showError(null, "E Invoice not generated for Invoice No.- " + reportName);
                if (TokenFactory.isAllowed(31) && !StringUtils.isOneOf(document.getOrigin(), new String[]{"PurchaseConvert"})) {
                    return null;
                }
            }

            CfItem cf;
            // The lookup is assigned inside the test; a missing entry leaves shelf unset.
            if (printOptions.getDocumentType() == 207 && (cf = (CfItem) ClientSession.getInstance().getCfById().get(((LineItem) document.getLineItems().firstElement()).getLocationId())) != null) {
                map.put("shelf", cf.getShelf());
            }

            // Failure to read or decode the signature image is ignored so printing goes on without
            // it. Two separate streams are made because each is consumed on its own: the raw
            // stream for the report and the decoded image.
            try {
                if (catalog.getLogoBytes() != null) {
                    map.put("sign_img", new ByteArrayInputStream(catalog.getLogoBytes()));
                    map.put("buff_sign_img", ImageIO.read(new ByteArrayInputStream(catalog.getLogoBytes())));
                } else {
                    ComponentUtils.getInstance().fillContactMap(map);
                }
            } catch (Exception ignored) {
            }

            map.put("eTarrifHead", printOptions.getTariffHead() != null ? printOptions.getTariffHead() : "Tax Payable On Reverse Charge " + "Not Applicable");
            // exp1 and exp3 are set only for these print and document types, and stay empty
            // strings when no branch inside fills them. Tax ids fall back to defaultTax1Id and
            // counter when the document's own id is not positive.
            if (printOptions.getPrintType() == 5 || printOptions.getPrintType() == 12 || printOptions.getPrintType() == 6 || printOptions.getPrintType() == 10 || printOptions.getPrintType() == 11 || printOptions.getPrintType() == 9 || printOptions.getDocumentType() == 61 || printOptions.getDocumentType() == 64 || printOptions.getDocumentType() == 68 || printOptions.getDocumentType() == 69 || printOptions.getDocumentType() == 129 || printOptions.getDocumentType() == 289 || printOptions.getDocumentType() == 196 || printOptions.getDocumentType() == 161 || printOptions.getDocumentType() == 233 || printOptions.getDocumentType() == 151 || printOptions.getDocumentType() == 101 || printOptions.getDocumentType() == 104 || printOptions.getDocumentType() == 282) {
                if (FileCrypto.isActivated()) {
                    StateCodes.getInstance();
                    if (StateCodes.isStateDetailCode(printOptions.getDocumentType())) {
                        StateCodes.getInstance().fillStateDetailsForType(printOptions, expText1, amountHtml, document.getTax1Id() > 0L ? document.getTax1Id() : defaultTax1Id, document.getTax2Id() > 0L ? document.getTax2Id() : counter, document.getTaxAmount(), document.getExciseAmount(), document.getAdjustments(), document.getDiscount(), document.getGrandTotal(), document.getNetTotal(), document.getGstType(), mainAccount.getId(), document.getCustomerId(), document.getVoucherInfo().getPlaceId());
                    } else {
                        StateCodes.getInstance().fillStateDetails(printOptions, expText1, amountHtml, document.getTax1Id() > 0L ? document.getTax1Id() : defaultTax1Id, document.getTax2Id() > 0L ? document.getTax2Id() : counter, document.getTaxAmount(), document.getExciseAmount(), document.getAdjustments(), document.getDiscount(), document.getGrandTotal(), document.getNetTotal(), document.getGstType(), mainAccount.getId(), document.getCustomerId(), document.getVoucherInfo().getPlaceId());
                    }
                } else if (printOptions.getPrintType() == 12 && (isAlternate ? printOptions.getPrintCode() == 197 : printOptions.getDocumentType() == 197)) {
                    document.setNetTotal(document.getNetTotal());
                    // Grand total 1000 at rate 82.5 gives 12.121, 3 places, HALF_UP.
                    BigDecimal rebateTotal = DateFormatter.formatAmount(document.getGrandTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP);
                    expText1.append("<TR><TD><B> Invoice Total </B></TD><TR></HTML>");
                    if (printOptions.getDocumentType() == 278) {
                        amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(rebateTotal, catalog.getCompanyMessage().getCurrencySymbol())).append("</B></TD><TR></HTML>");
                    } else {
                        amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount(rebateTotal, "IV")).append("</B></TD><TR></HTML>");
                    }
                } else if (itemCache != null) {
                    appendSummaryRows(map, printOptions, isAlternate);
                }

                map.put("exp1", expText1.toString());
                map.put("exp3", amountHtml.toString());
            }

            map.put("Seprator", printOptions.getSeparator());
            map.put("Cust_Type", printOptions.getCustomerType());
            map.put("mobile", mainAccount.getMobile());
            map.put("pageNumber", printOptions.getPageNumber());
            map.put("printTime", converter.formatByMode(printOptions.getTimeMode(), document.getInvoiceDate(), document.getBillRefId()));
            String stampName;
            if (printOptions.isStampRequired()) {
                StateCodes.getInstance();
                stampName = StateCodes.stateName(printOptions, ((LineItem) document.getLineItems().firstElement()).getLocationId());
            } else {
                stampName = null;
            }

            map.put("forStamp", stampName);
            map.put("excise_no", catalog.getCompanyMessage().getRegistration().getExciseNo());
            map.put("vat_no", catalog.getCompanyMessage().getRegistration().getVatNo());
            map.put("cst_no", catalog.getCompanyMessage().getRegistration().getCstNo());
            String companyGstNo = null;
            // This test uses the fixed code 30, not the document type. When it fails the company
            // GST number is put as null.
            if (StateCodes.isStateDetailCode(Integer.valueOf(30))) {
                StateCodes.getInstance();
                companyGstNo = StateCodes.stateGstNo(printOptions, ((LineItem) document.getLineItems().firstElement()).getLocationId());
            }

            map.put("Comp_Gst_no", companyGstNo);
            map.put("comp_station", catalog.getCompanyMessage().getStation() == null ? "____________________" : catalog.getCompanyMessage().getStation());
            map.put("comp_tin", catalog.getCompanyMessage().getRegistration().getVatNo());
            map.put("comp_pan", catalog.getCompanyMessage().getRegistration().getPanNo());
            map.put("led_pan", mainAccount.getTaxInfo().getPan());
            map.put("office_no", catalog.getCompanyMessage().getOfficePhone());
            map.put("fax", catalog.getCompanyMessage().getFax());
            map.put("CreditDays", document.getCreditDays());
            map.put("email", catalog.getCompanyMessage().getEmail());
            map.put("reg_office", catalog.getCompanyMessage().getRegisteredOffice());
            map.put("Tax_1", converter.rateLabel(printOptions, Long.valueOf(document.getTax1Id() > 0L ? document.getTax1Id() : defaultTax1Id)));
            map.put("Tax_2", converter.rateLabel(printOptions, Long.valueOf(document.getTax2Id() > 0L ? document.getTax2Id() : counter)));
            // The rate is read through counter and divided by 100, so 9 becomes 0.09; division by
            // 100 always terminates. A document without a second tax id gets 1.
            map.put("Tax_2_Per", document.getTax2Id() > 0L ? ((AccountAssignment) ClientSession.getInstance().getDetailsById().get(Long.valueOf(counter))).getTaxRate().divide(BigDecimal.valueOf(100L)) : BigDecimal.ONE);
            ComponentUtils.getInstance();
            // Both type names use defaultTax1Id and counter directly, without the document's own
            // tax ids.
            map.put("T1_type", ComponentUtils.taxTypeName(defaultTax1Id));
            ComponentUtils.getInstance();
            map.put("T2_type", ComponentUtils.taxTypeName(counter));
            map.put("DealsIn", catalog.getCompanyMessage().getDealsIn());
            map.put("LedWithcontPers", StateCodes.contactLabel(document.getContactId(), document.getCustomerId()));
            map.put("iscashSale", isFlagYes(document));
            map.put("cash", MessageCache.hasAnyType(mainAccount.getGroupId(), new long[]{12L}));
            map.put("cashCreditInvoice", isFlagYes(document) ? "Cash Invoice" : "Credit Invoice");
            map.put("eway_distance", document.getEwayDistance() != null ? new StringBuilder().append(document.getEwayDistance()).append(" km").toString() : "");
            map.put("eway_validity", document.getEwayValidity() != null ? document.getEwayValidity().toString() : null);
            map.put("eway_bill_date", document.getEwayBillDate() != null ? document.getEwayBillDate().toString() : null);
            map.put("markup", mainAccount.getMarkup());
            StateCodes.getInstance();
            StateCodes.fillStateMap(map, document.getVoucherInfo(), printOptions.getDisplayFlag());
            if (catalog.getSettings().isDuplicateEnabled() && !getAlternateLayout()) {
                map.put("rep_heading", "Duplicate");
            }

            if (printOptions.isCbalPrinted() && !isFlagYes(document)) {
                map.put("Cbal", numberFormatter.setAmount(mainAccount.getBalanceAmount()));
            }

            // A cash sale shows the contact. The alternate account is added only when it exists
            // and party names are shown. Type 241 always shows the customer alone.
            if (isFlagYes(document) && !printOptions.isNameHidden()) {
                map.put("name", MessageCache.getMessageLabelPair(altAccount != null && catalog.getSettings().isPartyNameShown() ? altAccount.getId() : 0L, document.getContactId()));
            } else {
                long nameId = altAccount != null && printOptions.isAgentPrinted() ? altAccount.getId() : 0L;
                long customerId = mainAccount.getId();
                if (printOptions.getDocumentType() == 241) {
                    map.put("name", MessageCache.getMessageLabelPair(0L, customerId));
                } else {
                    map.put("name", catalog.getSettings().isPartyNameShown() ? MessageCache.getMessageLabelPair(nameId, customerId) : MessageCache.getMessageLabelPair(0L, customerId));
                }
            }

            map.put("OrderNo", printOptions.getDocumentType() != 102 && printOptions.getDocumentType() != 240 && printOptions.getDocumentType() != 269 && printOptions.getDocumentType() != 35 && printOptions.getDocumentType() != 254 && printOptions.getDocumentType() != 258 ? document.getInvoiceNo() : reportName);
            map.put("orderDate", document.getFy_from_date() != null ? document.getFy_from_date().toString() : "");
            String addressStr;
            // Type 57 removes every "</HTML>" and adds exactly one at the end. "X</HTML>" plus a
            // book-to note becomes "X<br>{ Book to: Y }</HTML>".
            if (printOptions.getDocumentType() == 57) {
                addressStr = isFlagYes(document) ? document.getAddress() != null ? document.getAddress() : "" : buildAmountHtml(printOptions, isAlternate);
                addressStr = addressStr + (printOptions.isAddressBookShown() && document.getVoucherInfo().getBookTo() != null ? "<br>{ Book to: " + document.getVoucherInfo().getBookTo() + " }" : "");
                map.put("address", addressStr.replace("</HTML>", "") + "</HTML>");
            } else {
                map.put("address", buildAmountHtml(printOptions, isAlternate));
            }

            map.put("compStateCode", catalog.getCompanyMessage().getStateId() > 0L ? StateCodes.getInstance().stateNameById(catalog.getCompanyMessage().getStateId()) : "");
            map.put("ledStatecode", mainAccount.getStateId() > 0L ? StateCodes.getInstance().stateNameById(mainAccount.getStateId()) : "");
            map.put("ledState", mainAccount.getStateId() > 0L ? catalog.findRegionById(mainAccount.getStateId()).getName() : mainAccount.getStateName());
            map.put("ledcity", mainAccount.getCity() == null ? "" : mainAccount.getCity());
            map.put("sellingDealer", printOptions.getSellingDealer());
            map.put("partyvat", mainAccount.getTaxInfo().getVatNo());
            map.put("PartyCstNo", mainAccount.getTaxInfo().getCstNo());
            map.put("PartyGstNo", mainAccount.getTaxInfo().getGstin());
            map.put("PMarka", printOptions.isPartyMarkaShown() ? mainAccount.getMarkaText() : null);
            map.put("PMarkaChk", printOptions.isPartyMarkaShown());
            boolean suppressed;
            if (isAlternate) {
                suppressed = printOptions.getSuppressFlagAlt() == 1;
            } else {
                suppressed = printOptions.getSuppressFlag() == 1;
            }

            // Suppression reads the alternate flag for the alternate layout. It clears name, GST
            // number and address, but the steps below may set name and address again.
            if (suppressed) {
                map.put("name", null);
                map.put("PartyGstNo", null);
                map.put("address", null);
            }

            // This reads the main suppress flag even for the alternate layout. It runs after
            // suppression, so an alternate print with flag 1346 gets the account name back.
            if (printOptions.getSuppressFlag() == 1346) {
                map.put("name", mainAccount.getName());
            }

            map.put("isCitywithRemarks", printOptions.getSuppressFlag() != 922);
            // Summary buffers never filled give empty strings, not null.
            map.put("hsn_Summary", descriptionHtml != null ? descriptionHtml.toString() : "");
            map.put("taxable_Summary", taxSummaryHtml != null ? taxSummaryHtml.toString() : "");
            map.put("Amt_Summary", amountSummary != null ? amountSummary.toString() : "");
            map.put("cgst_tax", bodyText != null ? bodyText.toString() : "");
            map.put("cgst_amt", cgstAmount != null ? cgstAmount.toString() : "");
            map.put("scgst_tax", rowHtml != null ? rowHtml.toString() : "");
            map.put("scgst_amt", sgstAmount != null ? sgstAmount.toString() : "");
            map.put("igst_tax", footerHtml != null ? footerHtml.toString() : "");
            map.put("igst_Summary", footerText != null ? footerText.toString() : "");
            map.put("Qty", detailText != null ? detailText.toString() : "");
            map.put("isIGSTSale", GstTypes.getInstance().computeTaxDetailsFor(getDueAmount(true), false, document.getCustomerId(), document.getVoucherInfo().getPlaceId()).isIgstSale());
            map.put("i_date", converter.formatDate(document.getInvoiceDate()));
            // Type 207 without a GRN date uses the invoice date.
            map.put("GRDT", printOptions.getDocumentType() == 207 && document.getVoucherInfo().getGrnDate() == null ? converter.formatDate(document.getInvoiceDate()) : converter.formatDate(document.getVoucherInfo().getGrnDate()));
            if (printOptions.getDocumentType() == 101 || printOptions.getDocumentType() == 104) {
                map.put("name", document.getCustomerId() > 0L ? AppContext.getInstance().getContact(document.getCustomerId()).getName() : "Cash");
                map.put("tablename", document.getVoucherInfo().getTableName());
                // The steward comes from the items field, not from the document's line items.
                map.put("Steward", ((LineItem) items.firstElement()).getStewardName() != null ? ((LineItem) items.firstElement()).getStewardName() : "");
            }

            if (document.getCustomerId() > 0L && printOptions.getDocumentType() == 218) {
                ContactMessage UID = AppContext.getInstance().getContact(document.getCustomerId());
                map.put("name", UID.getName() + " [" + "UID: " + UID.getUid() + "]");
                StateCodes.getInstance();
                map.put("address", StateCodes.contactAddress(document.getCustomerId()));
            }

            // When the base amount is not 1 and the type is not excluded, totals are multiplied by
            // it. Otherwise they are divided by exchangeRate to 3 places, HALF_UP: a net of 500 at
            // rate 2 gives 250.000. c&fValue keeps the unconverted grand total. An exchangeRate of
            // zero throws ArithmeticException.
            if (DateFormatter.compareAmounts(getBaseAmount(printOptions), BigDecimal.ONE) != 0 && printOptions.getDocumentType() != 45 && printOptions.getDocumentType() != 215 && printOptions.getDocumentType() != 271 && printOptions.getDocumentType() != 217) {
                map.put("total_amount", numberFormatter.setAmount(document.getNetTotal().multiply(DateFormatter.nonNull(getBaseAmount(printOptions)))));
                if (printOptions.getDocumentType() == 122) {
                    map.put("grand_total", numberFormatter.setAmount(document.getGrandTotal().multiply(DateFormatter.nonNull(getBaseAmount(printOptions)))));
                } else {
                    map.put("grand_total", numberFormatter.setAmount(document.getGrandTotal().multiply(DateFormatter.nonNull(getBaseAmount(printOptions)))));
                }
            } else {
                map.put("total_amount", numberFormatter.setAmount(DateFormatter.nonNull(document.getNetTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP)));
                map.put("grand_total", numberFormatter.setAmount(DateFormatter.nonNull(document.getGrandTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP)));
                map.put("c&fValue", numberFormatter.setAmount(document.getGrandTotal()));
            }

            map.put("fcurr", document.getCurrencyCode());
            map.put("excise_amount", numberFormatter.setAmount(document.getExciseAmount()));
            map.put("tax_amount", numberFormatter.setAmount(DateFormatter.nonNull(document.getTaxAmount()).divide(exchangeRate, 3, RoundingMode.HALF_UP)));
            map.put("discount", numberFormatter.setAmount(document.getDiscount()));
            map.put("challan_no", document.getChallanNo());
            if (printOptions.getDocumentType() == 102) {
                map.put("printRate", true);
            }

            if (printOptions.getDocumentType() != 61 && printOptions.getDocumentType() != 64) {
                ComponentUtils.getInstance();
                map.put("taxes", ComponentUtils.taxSummaryText(catalog.getCompanyMessage().getRegistration()));
            } else {
                ComponentUtils.getInstance();
                map.put("taxes", ComponentUtils.taxSummaryTextAlt(catalog.getCompanyMessage().getRegistration()));
            }

            map.put("remarks", document.getRemarks());
            if (printOptions.getDocumentType() == 123 || printOptions.getDocumentType() == 183) {
                map.put("remarks", document.getRemarks());
            }

            map.put("Printed", "");
            map.put("Country", mainAccount.getCountryId() > 0L ? catalog.findCountryById(mainAccount.getCountryId()).getName() : "");
            map.put("compCountry", catalog.getCompanyMessage().getCountryId() > 0L ? catalog.findCountryById(catalog.getCompanyMessage().getCountryId()).getName() : "");
            map.put("compCurrSymb", catalog.getCompanyMessage().getCurrencySymbol());
            map.put("compCurrSymUniCode", numberFormatter.getCurrSymbolUnicode(catalog.getCompanyMessage().getCurrencySymbol()));
            // The grand-to-net ratio is taken to 5 places only when the net total compares above
            // zero, which keeps it off a zero divisor. 1180 over 1000 gives 1.18000.
            if (FileCrypto.isActivated()) {
                map.put("taxper", DateFormatter.compareAmounts(document.getNetTotal(), BigDecimal.ZERO) == 1 ? numberFormatter.setAmount(DateFormatter.nonNull(document.getGrandTotal()).divide(DateFormatter.nonNull(document.getNetTotal()), 5, RoundingMode.HALF_UP)) : BigDecimal.ZERO);
            }

            this.addLabels(map, printOptions);
            // The document contact wins. Otherwise the contact is looked up by customer id, and a
            // failed lookup leaves Contact, ID and Phone unset.
            if (document.getContact() != null) {
                map.put("Contact", document.getContact().getName());
                map.put("ID", document.getContact().getId() > 0L ? catalog.ledgerById(document.getContact().getId()).getName() + " {" + document.getContact().getCode() + "}" : "");
                map.put("Phone", document.getContact().getPhone() != null ? document.getContact().getPhone() + (document.getContact().getAltPhone() != null ? " {" + document.getContact().getAltPhone() + "}" : "") : "");
            } else if (document.getCustomerId() > 0L) {
                ContactMessage salesman = AppContext.getInstance().getContact(document.getCustomerId());
                if (salesman != null) {
                    map.put("Contact", salesman.getName());
                    map.put("ID", salesman.getId() > 0L ? catalog.ledgerById(salesman.getId()).getName() + " {" + salesman.getCode() + "}" : "");
                    map.put("Phone", salesman.getPhone() != null ? salesman.getPhone() + (salesman.getAltPhone() != null ? " {" + salesman.getAltPhone() + "}" : "") : "");
                }
            }

            map.put("AmtPaid", converter.formatAmountText("0"));
            map.put("AmtDue", BigDecimal.ZERO);
            // For these types the adjustments total is recomputed as the sum of add amounts minus
            // less amounts: add 100 and less 30 give 70. An empty or null list gives zero. The
            // result is written onto the document, so the caller sees it after printing.
            if (printOptions.getDocumentType() == 270 || printOptions.getDocumentType() == 290 || printOptions.getDocumentType() == 283 || printOptions.getDocumentType() == 288) {
                Vector advnoList = document.getAdjustments();
                BigDecimal temAdv = BigDecimal.ZERO;
                if (advnoList != null && advnoList.size() > 0) {
                    for (AdjustmentRecord record : (Vector<AdjustmentRecord>) advnoList) {
                        temAdv = temAdv.add(DateFormatter.formatAmount(record.getAddAmount())).subtract(DateFormatter.formatAmount(record.getLessAmount()));
                    }
                }

                document.setAdjustmentsTotal(temAdv);
            }

            map.put("Adjustments", numberFormatter.setAmount(document.getAdjustmentsAmount()));
            // Credit days go through a string to parseInt, so they must print as a value that fits
            // an int, or parseInt throws.
            map.put("DueDate", converter.formatDateTime(WindowPlacement.shiftDate(document.getInvoiceDate(), Integer.parseInt(String.valueOf(document.getCreditDays())), "D")));
            map.put("BankDet", "");
            map.put("FlexibleFormat", printOptions.isSummaryPrinted() ? caption : "");
            String barcode;
            // A barcode is made only when requested and the bill reference is positive.
            if (printOptions.isBarcodePrinted()) {
                if (document.getBillRefId() > 0L) {
                    TokenGenerator.getInstance();
                    barcode = TokenGenerator.barcodeFor(document.getBillRefId());
                } else {
                    barcode = null;
                }
            } else {
                barcode = null;
            }

            map.put("barcode", barcode);
            // With a party, the heading follows the voucher type. P gives a debit note, a purchase
            // return when the purchase flag is 0, or the StateCodes heading. S gives the party
            // heading. SR or "1" gives a credit note or sale return. Without a party, DELIVERY
            // CHALLAN is used unless status H has a nonzero purchase flag.
            if (party != null) {
                map.put("itc_available", catalog.getSetting(party.getHeading().trim()));
                if (document.getVoucherType() != null && document.getVoucherType().equals("P")) {
                    if (document.getMsg_key() != null && document.getMsg_key().equals("Debit_Note")) {
                        map.put("invoice_heading", "Debit Note");
                    } else if (isAlternate) {
                        if (printOptions.getPurchaseFlagAlt() == 0) {
                            map.put("invoice_heading", "Purchase Return");
                        } else {
                            map.put("invoice_heading", StateCodes.invoiceHeading(printOptions, party, isAlternate));
                        }
                    } else if (printOptions.getPurchaseFlag() == 0) {
                        map.put("invoice_heading", "Purchase Return");
                    } else {
                        map.put("invoice_heading", StateCodes.invoiceHeading(printOptions, party, isAlternate));
                    }
                } else if (document.getVoucherType() != null && document.getVoucherType().equals("S")) {
                    map.put("invoice_heading", party.getHeading());
                } else if (document.getVoucherType() != null && (document.getVoucherType().equals("SR") || document.getVoucherType().equals("1"))) {
                    if (document.getMsg_key() != null && document.getMsg_key().equals("Credit_Note")) {
                        map.put("invoice_heading", "Credit Note");
                    } else {
                        map.put("invoice_heading", "Sale Return");
                    }
                } else if (LocalStore.getInstance().getValue("GEN_ESTIMATE_HOTEL") != null) {
                    map.put("invoice_heading", LocalStore.getInstance().getValue("GEN_ESTIMATE_HOTEL"));
                    LocalStore.getInstance().removeValue("GEN_ESTIMATE_HOTEL");
                } else {
                    map.put("invoice_heading", StateCodes.invoiceHeading(printOptions, party, isAlternate));
                }
            } else if (printOptions.getStatusCode() != null && printOptions.getStatusCode().equals("H")) {
                if (printOptions.getPurchaseFlag() == 0) {
                    map.put("invoice_heading", "DELIVERY CHALLAN");
                } else {
                    map.put("invoice_heading", StateCodes.invoiceHeading(printOptions, party, isAlternate));
                }
            } else {
                map.put("invoice_heading", "DELIVERY CHALLAN");
            }

            // Invoice number mode 3 blanks invoice_no in these steps. The listed types join the
            // report name with the challan number instead of using it alone.
            if (printOptions.getDocumentType() != 57 && printOptions.getDocumentType() != 111 && printOptions.getDocumentType() != 255 && printOptions.getDocumentType() != 224 && printOptions.getDocumentType() != 160 && printOptions.getDocumentType() != 239 && printOptions.getDocumentType() != 62 && printOptions.getDocumentType() != 181) {
                map.put("invoice_no", catalog.getSettings().getInvoiceNoMode() == 3 ? "" : reportName);
            } else {
                map.put("invoice_no", catalog.getSettings().getInvoiceNoMode() == 3 ? "" : DateFormatter.idLabelOf(reportName, document.getChallanNo(), true));
            }

            // Any voucher type other than null or "0" replaces the value set above. The challan
            // number is used for types 111, 255, 224 and 181, and the invoice number for all
            // others.
            if (document.getVoucherType() != null && !document.getVoucherType().equals("0")) {
                map.put("invoice_no", catalog.getSettings().getInvoiceNoMode() == 3 ? "" : DateFormatter.idLabelOf(reportName, printOptions.getDocumentType() != 111 && printOptions.getDocumentType() != 255 && printOptions.getDocumentType() != 224 && printOptions.getDocumentType() != 181 ? document.getInvoiceNo() : document.getChallanNo(), true));
            }

            if (printOptions.isAgentPrinted() || printOptions.getDocumentType() == 204 || printOptions.getDocumentType() == 282) {
                map.put("agent", altAccount != null ? MessageCache.getRelatedMessages(altAccount.getAgentGroupId(), true, false) : "");
            }

            if (catalog.getSettings().isPrintQtyEnabled()) {
                map.put("printQty", true);
            } else {
                map.put("printQty", false);
            }

            // Types 2 and 6 show "report [ challan ]", or the report name alone when the challan
            // number is blank.
            if (printOptions.getDocumentType() != 2 && printOptions.getDocumentType() != 6) {
                map.put("challan_no", document.getChallanNo());
            } else if (document.getChallanNo() != null && !document.getChallanNo().trim().equals("")) {
                map.put("challan_no", reportName + " [ " + document.getChallanNo() + " ]");
            } else {
                map.put("challan_no", reportName);
            }

            // The first bill's heading is used unless duplicate printing applies, which repeats
            // the "Duplicate" heading set above.
            if (bills != null && bills.size() > 0) {
                Bill dispBill = (Bill) bills.elementAt(0);
                if (catalog.getSettings().isDuplicateEnabled() && !getAlternateLayout()) {
                    map.put("rep_heading", "Duplicate");
                } else {
                    map.put("rep_heading", dispBill.getHeadingText());
                }
            }

            // These types show the report name as challan number, except documents converted from
            // a purchase.
            if ((printOptions.getDocumentType() == 49 || printOptions.getDocumentType() == 31 || printOptions.getDocumentType() == 194 || printOptions.getDocumentType() == 230 || printOptions.getDocumentType() == 286 || printOptions.getDocumentType() == 284 || printOptions.getDocumentType() == 205 || printOptions.getDocumentType() == 209 || printOptions.getDocumentType() == 77) && (document.getOrigin() == null || !document.getOrigin().equals("PurchaseConvert"))) {
                map.put("challan_no", reportName);
            }

            map.put("m_advance", discount);
            map.put("c_advance", adjustment);
            map.put("adjustments", adjustmentsAmount);
            // advanceHtml is read only when hasAdvance is set.
            map.put("advance", hasAdvance ? advanceHtml.toString() : "");
            if (printOptions.getDocumentType() == 270) {
                map.put("packs", false);
            } else {
                map.put("packs", printOptions.getPacks());
            }

            // Only voucher codes 7 and 12 get netSale. buildTaxBreakdown must run before buffer
            // and excise2Text are read. netSale adds excise and tax, then subtracts
            // adjustmentTotal and adds the discount back: 1000 + 50 + 180 - 30 + 20 = 1220.
            if (document.getVoucherCode() == 7 || document.getVoucherCode() == 12) {
                if (DateFormatter.compareAmounts(adjustmentTotal, null) == 1) {
                    this.buildTaxBreakdown();
                    map.put("exc1", buffer.toString());
                    map.put("exc2", excise2Text.toString());
                    map.put("exc3", converter.wrapAmount(numberFormatter.setAmount(adjustmentTotal), false));
                }

                if (DateFormatter.compareAmounts(document.getExciseAmount(), null) == -1) {
                    netSaleTotal = DateFormatter.nonNull(netSaleTotal).add(DateFormatter.nonNull(document.getExciseAmount()));
                }

                if (DateFormatter.compareAmounts(document.getTaxAmount(), null) == -1) {
                    netSaleTotal = DateFormatter.nonNull(netSaleTotal).add(DateFormatter.nonNull(document.getTaxAmount()));
                }

                netSaleTotal = DateFormatter.nonNull(netSaleTotal).subtract(adjustmentTotal).add(DateFormatter.nonNull(document.getDiscount()));
                map.put("netSale", numberFormatter.setAmount(netSaleTotal));
            }

            map.put("totalPages", totalPages);
            map.put("totalEntries", totalEntries);
            map.put("isdueDate", printOptions.isDueDateShown());
            // dueDate is blank unless shown, and the (int) cast truncates the credit days. DueDate
            // above is always filled.
            map.put("dueDate", printOptions.isDueDateShown() ? converter.formatDateTime((Date) DateUtils.addPeriod(document.getInvoiceDate(), (int) document.getCreditDays(), "D")) : "");
            map.put("IncludeTax", printOptions.getPrintType() == 7);
            if (!printOptions.isTotalsHidden()) {
                this.putAdjustmentTotals(printOptions, document.getAdjustments(), map);
            }

            map.put("username", catalog.getCache().getUserName());
            // A tendered amount of zero or less falls back to the grand total, which makes the
            // balance below zero.
            map.put("tendered", document.getTenderedAmount() > 0.0 ? converter.formatAmountDouble(Double.valueOf(document.getTenderedAmount())) : DateFormatter.formatAmount(document.getGrandTotal()));
            // Balance is computed from the tendered string read back out of the map, so that
            // string must stay parseable by parseAmount. Grand total 950 with 1000 tendered gives
            // -50.
            map.put("balance", numberFormatter.setAmount(DateFormatter.nonNull(document.getGrandTotal()).subtract(DateFormatter.parseAmount(map.get("tendered").toString()))));
            // gst is null unless excise is above zero.
            map.put("gst", DateFormatter.formatAmount(document.getExciseAmount()).doubleValue() > 0.0 ? numberFormatter.setAmount(document.getExciseAmount()) : null);
            // Wall-clock time of printing, such as "3.07 PM", not the document time.
            map.put("time", (new SimpleDateFormat("h.mm a")).format(new Date()));
            map.put("phone", catalog.getCompanyMessage().getOfficePhone());
            // A sale-return print shows the raw invoice number, except on types 157, 275 and 218.
            if (document.getMsg_key() != null && document.getMsg_key().equals("Sale_Return_Print")) {
                if (printOptions.getDocumentType() != 157 && printOptions.getDocumentType() != 275 && printOptions.getDocumentType() != 218) {
                    map.put("invoice_no", document.getInvoiceNo());
                }

                // ref_bill_no carries the report name only when the bill reference is neither 0
                // nor 1. A purchase voucher below replaces it with the invoice number.
                map.put("ref_bill_no", document.getBillRefId() != 0L && document.getBillRefId() != 1L ? reportName : "");
            }

            // Type 48 always ends with the report name, and this runs after the mode 3 blanking
            // above.
            if (printOptions.getDocumentType() == 48) {
                map.put("invoice_no", reportName);
            }

            if (document.getVoucherType() != null && document.getVoucherType().equals("P")) {
                map.put("ref_bill_no", document.getInvoiceNo());
            }

            if (printOptions.getDocumentType() == 131 || printOptions.getDocumentType() == 291) {
                ContactMessage UID = AppContext.getInstance().getContact(document.getCustomerId());
                StayRecord stay = (StayRecord) AppContext.getInstance().getStays().get(document.getBillRefId());
                map.put("booking_no", document.getChallanNo());
                // The meal plan number is 1-based: "0" gives a blank, and "2" gives the second
                // entry of the meal plan list.
                map.put("Meals", converter.parseInt(document.getVoucherInfo().getMealPlan()) == 0 ? "" : ((WorkerStore) AppContext.getInstance().getMealPlans().elementAt(converter.parseInt(document.getVoucherInfo().getMealPlan()) - 1)).getMealName());
                map.put("FOE", document.getFoeId() > 0L ? ((AccountItem) catalog.getDgList().get(document.getFoeId())).getLabel() : "");
                if (stay != null) {
                    String checkInDate = stay.getExtra().getOrDefault("IN_DATE", "").toString();
                    Date date = DateUtils.parseTimestamp(checkInDate);
                    map.put("ChekInTime", stay.getCheckInTime() > 0L ? DateFormatter.timeLabel(stay.getCheckInTime()) : "");
                    map.put("ChekInDate", checkInDate != null ? converter.formatDateTime(date) : "");
                    map.put("depatureTime", stay.getDepartureTime() > 0L ? DateFormatter.timeLabel(stay.getDepartureTime()) : "");
                    map.put("depatureDate", stay.getFy_from_date() != null ? converter.formatDate(stay.getFy_from_date()) : "");
                    // Length of stay is counted from the check-in timestamp in the stay extras to
                    // the stay's own date.
                    map.put("los", DateUtils.getInstance().daysBetween(date, stay.getFy_from_date()));
                }

                map.put("Contactperson", UID != null ? UID.getName() : "");
                map.put("ContactpersonAddress", UID != null ? UID.getAddress() : "");
            }

            if (printOptions.getDocumentType() == 216) {
                map.put("balComb", DateFormatter.formatAmount(DateFormatter.nonNull(document.getGrandTotal()).subtract(DateFormatter.nonNull(document.getVoucherInfo().getPreviousBalance()))));
            }

            if (printOptions.getDocumentType() == 189) {
                BigDecimal previousBalance = DateFormatter.formatAmount(DateFormatter.nonNull(document.getVoucherInfo().getPreviousBalance()));
                // A zero previous balance is put as null, not as 0.
                map.put("com_bal", DateFormatter.compareAmounts(previousBalance, BigDecimal.ZERO) != 0 ? previousBalance : null);
            }

            if (printOptions.getDocumentType() == 225 && document.getCustomerId() > 0L) {
                ContactMessage UID = AppContext.getInstance().getContact(document.getCustomerId());
                if (UID != null) {
                    map.put("patient", UID.getName());
                    map.put("father", UID.getFatherName());
                    ClientCache.getInstance();
                    map.put("gender", ClientCache.genderName(UID.getGender()));
                    map.put("address", UID.getAddress());
                    map.put("mobile", UID.getPhone());
                    // Age is the difference of calendar years only, not of whole birthdays passed.
                    map.put("age", new Date().getYear() - UID.getBirthDate().getYear() + " Years");
                    map.put("reportedby", ((LineItem) document.getLineItems().elementAt(0)).getReferrerId() > 0L ? ((AccountItem) catalog.getDgList().get(((LineItem) document.getLineItems().elementAt(0)).getReferrerId())).getLabel() : "");
                }
            }

            // Type 104 replaces the tax text, and the <br> separators remain even when a value is
            // missing.
            if (printOptions.getDocumentType() == 104) {
                map.put("taxes", "<html>" + (catalog.getCompanyMessage().getRegistration().getVatNo() != null ? "VAT/TIN No: " + catalog.getCompanyMessage().getRegistration().getVatNo() : "") + "<br>" + (catalog.getCompanyMessage().getRegistration().getServiceTaxNo() != null ? "Service Tax No: " + catalog.getCompanyMessage().getRegistration().getServiceTaxNo() : "") + "<br>" + (catalog.getCompanyMessage().getOfficePhone() != null ? "Tel No: " + catalog.getCompanyMessage().getOfficePhone() : "") + "</html>");
            }

            map.put("pan", catalog.getCompanyMessage().getRegistration().getPanNo() == null ? null : LabelCatalog.getInstance().label("pan no.") + " : " + catalog.getCompanyMessage().getRegistration().getPanNo());
            StateCodes.getInstance();
            if (StateCodes.isStateDetailCode(printOptions.getDocumentType())) {
                // Words are built from grand_total as already put in the map, so they follow the
                // exchange-rate conversion above. State detail codes use the "IV" number form.
                map.put("Amt_word", DateFormatter.formatWords(numberFormatter.setAmount(DateFormatter.parseAmount(map.get("grand_total").toString()), "IV"), false, document.getCurrencyCode()).toUpperCase());
                map.put("tax_amount_word", DateFormatter.formatWords(numberFormatter.setAmount(document.getTaxAmount(), "IV"), false, document.getCurrencyCode()).toUpperCase());
            } else {
                map.put("Amt_word", DateFormatter.formatWords(numberFormatter.setAmount(DateFormatter.parseAmount(map.get("grand_total").toString())), false, document.getCurrencyCode()).toUpperCase());
                map.put("tax_amount_word", DateFormatter.formatWords(numberFormatter.setAmount(document.getTaxAmount()), false, document.getCurrencyCode()).toUpperCase());
            }

            // For print type 12 with code 197, the amount in words is blanked even though it was
            // set just above.
            if (printOptions.getPrintType() == 12 && (isAlternate ? printOptions.getPrintCode() == 197 : printOptions.getDocumentType() == 197)) {
                map.put("Amt_word", "");
            }

            map.put("printMRP", printOptions.isMrpPrinted());
            map.put("printSummary", printOptions.isSummaryPrinted());
            map.put("notes", converter.invoiceTerms(printOptions, mainAccount.getId()));
            if (printOptions.getDocumentType() == 232) {
                map.put("attrib_name", this.buildItemLabel(true, false));
                map.put("attrib_val", this.buildItemLabel(false, false));
                map.put("attributedots", this.buildItemLabel(false, true));
            }

            map.put("isPrintServiceQty", printOptions.isServiceQtyPrinted());
            map.put("isSalePrint", true);
            map.put("isOrderPrint", false);
            if (isAlternate && printOptions.getPrintCode() == 286) {
                map.put("aMode", this.formatTotal(printOptions));
            }
        } catch (Exception e) {
            Exception printPanel = e;
            e.printStackTrace();
        }

        return map;
    }

}
