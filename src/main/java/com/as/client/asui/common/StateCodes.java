package com.as.client.asui.common;

import com.as.common.messages.RegionItem;
import adcnumberformatter.AdcNumberFormatter;
import com.as.common.AccountAssignment;
import com.as.common.CompanyInfo;
import com.as.common.messages.Account;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.VoucherInfo;
import com.as.common.utils.StringUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Vector;

/** The GST state codes of the session's regions. */
public final class StateCodes {

    private static final StateCodes INSTANCE = new StateCodes();

    public static StateCodes getInstance() {
        return INSTANCE;
    }

    /** The GST state code of the region with this id; null for none. */
    public String getStateCode(long stateId) {
        RegionItem region = ClientSession.getInstance().findRegionById(stateId);
        return region == null ? null : region.getStateCode();
    }

    /** The region whose GST state code is code; null for none. */
    public RegionItem findByCode(String code) {
        return ClientSession.getInstance().findRegionByRef(code);
    }

    private static ClientSession session() {
        return ClientSession.getInstance();
    }

    /** The name of the company (or of its branch at the bill's location) the bill is printed for. */
    public static String stateName(PrintOptions options, long locationId) {
        CompanyInfo branch = session().getCompanyById().get(locationId);
        return branch != null && branch.getName() != null ? branch.getName() : session().getCompanyMessage().getCompanyName();
    }

    /** The address of the company printing the bill. */
    public static String stateAddress(PrintOptions options, long locationId) {
        return AddressFormatter.getInstance().formatAddress(session().getCompanyMessage().getAddress(),
                (StringUtils.nullToEmpty(session().getCompanyMessage().getCity()) + " " + StringUtils.nullToEmpty(session().getCompanyMessage().getPincode())).trim());
    }

    /** The GST number of the company printing the bill; null when it has none. */
    public static String stateGstNo(PrintOptions options, long locationId) {
        return session().getCompanyMessage().getRegistration() == null ? null : session().getCompanyMessage().getRegistration().getGstin();
    }

    /** Whether a bill of this print code shows GST state details: only for a GST-registered company. */
    public static boolean isStateDetailCode(int code) {
        return code > 0 && StringUtils.isNotBlank(stateGstNo(null, 0));
    }

    /** The party (the ledger with this id): its name and address in HTML. */
    public String formatAmount(PrintOptions options, long ledgerId, String currencyCode, String localeCode, boolean alternate) {
        Account party = session().getEntriesById().get(ledgerId);
        return party == null ? "<HTML></HTML>" : "<HTML>" + StringUtils.nullToEmpty(party.getName()) + "<br>"
                + AddressFormatter.getInstance().formatAddress(party.getAddress(), party.getCity()) + "</HTML>";
    }

    /** The customer ledger with its contact person, "Ledger [ Contact ]". */
    public static String contactLabel(long contactId, long customerId) {
        return MessageCache.getMessageLabelPair(customerId, contactId);
    }

    /** The address of the contact (customer) with this id; "" for none. */
    public static String contactAddress(long customerId) {
        ContactMessage contact = AppContext.getInstance().getContact(customerId);
        return contact == null || contact.getAddress() == null ? "" : contact.getAddress();
    }

    /** Puts the voucher's booking, table and place of supply; display flag 1 also its remark. */
    public static void fillStateMap(HashMap map, VoucherInfo info, int displayFlag) {
        if (info == null) {
            return;
        }
        map.put("bookTo", info.getBookTo());
        map.put("tablename", info.getTableName());
        map.put("placeOfSupply", info.getPlaceId() > 0 ? getInstance().getStateCode(info.getPlaceId()) : "");
        if (displayFlag == 1) {
            map.put("remarks", info.getRemark());
        }
    }

    /** The heading of the bill: the party's heading, else the print format's name, else "Tax Invoice". */
    public static String invoiceHeading(PrintOptions options, Account party, boolean alternate) {
        if (party != null && StringUtils.isNotBlank(party.getHeading())) {
            return party.getHeading();
        }
        return options != null && StringUtils.isNotBlank(options.getName()) ? options.getName() : "Tax Invoice";
    }

    /** Whether the format prints the GST summary (taxable amount, then the tax totals by name). */
    public boolean usesTaxSummary(int format) {
        return isStateDetailCode(format);
    }

    /** Whether the format prints tax rows without their rate. */
    public boolean usesPlainTaxRows(int format) {
        return !isStateDetailCode(format);
    }

    /** Appends a tax row: the tax's name and its amount (in the bill's currency when converted). */
    public void appendTaxRows(long taxId, BigDecimal amount, BigDecimal rate, PrintOptions options, StringBuffer names, StringBuffer amounts,
            BigDecimal taxable, BigDecimal subTotal, long ledgerId, boolean converted, BigDecimal exchangeRate, long placeOfSupply, long partyStateId) {
        names.append("<TR><TD>").append(ComponentUtils.describeId(taxId)).append("</TD>");
        amounts.append("<TR><TD>").append(convert(amount, converted, exchangeRate)).append("</TD>");
    }

    /** Appends a tax row with its rate, "VAT @ 5 %", and its amount (in the bill's currency when converted). */
    public void appendRateTaxRows(long taxId, BigDecimal amount, BigDecimal rate, PrintOptions options, StringBuffer names, StringBuffer amounts,
            BigDecimal taxable, BigDecimal subTotal, long ledgerId, boolean converted, BigDecimal exchangeRate, long placeOfSupply,
            BigDecimal quantity, long partyStateId) {
        names.append("<TR><TD>").append(ComponentUtils.describeId(taxId)).append(rate == null ? "" : " @ " + rate.stripTrailingZeros().toPlainString() + " %").append("</TD>");
        amounts.append("<TR><TD>").append(convert(amount, converted, exchangeRate)).append("</TD>");
    }

    private static BigDecimal convert(BigDecimal amount, boolean converted, BigDecimal exchangeRate) {
        BigDecimal a = DateFormatter.nonNull(amount);
        return AdcNumberFormatter.getDefault().setAmount(converted && exchangeRate != null && exchangeRate.signum() != 0
                ? a.divide(exchangeRate, 3, RoundingMode.HALF_UP) : a);
    }

    /** The GST summary rows of the bill, as fillStateDetails writes them. */
    public void fillStateDetailsForType(PrintOptions options, StringBuffer names, StringBuffer amounts, long tax1Id, long tax2Id,
            BigDecimal taxAmount, BigDecimal exciseAmount, Vector adjustments, BigDecimal discount, BigDecimal grandTotal,
            BigDecimal netTotal, String gstType, long ledgerId, long customerId, long placeId) {
        fillStateDetails(options, names, amounts, tax1Id, tax2Id, taxAmount, exciseAmount, adjustments, discount, grandTotal, netTotal,
                gstType, ledgerId, customerId, placeId);
    }

    /** The summary rows: amount before tax, discount, the taxes (split evenly over two tax ids), excise and the invoice total. */
    public void fillStateDetails(PrintOptions options, StringBuffer names, StringBuffer amounts, long tax1Id, long tax2Id,
            BigDecimal taxAmount, BigDecimal exciseAmount, Vector adjustments, BigDecimal discount, BigDecimal grandTotal,
            BigDecimal netTotal, String gstType, long ledgerId, long customerId, long placeId) {
        AdcNumberFormatter f = AdcNumberFormatter.getDefault();
        names.append("<HTML><TR><TD>Amount Before Tax</TD>");
        amounts.append("<HTML><TR><TD>").append(f.setAmount(netTotal)).append("</TD>");
        if (DateFormatter.compareAmounts(discount, null) != 0) {
            names.append("<TR><TD>Discount</TD>");
            amounts.append("<TR><TD>").append(f.setAmount(discount)).append("</TD>");
        }
        BigDecimal half = DateFormatter.nonNull(taxAmount).divide(BigDecimal.valueOf(2), 2, RoundingMode.HALF_UP);
        for (long taxId : new long[]{tax1Id, tax2Id}) {
            AccountAssignment tax = session().findAssignmentById(taxId);
            if (tax != null) {
                names.append("<TR><TD>").append(tax.getName()).append("</TD>");
                amounts.append("<TR><TD>").append(tax1Id > 0 && tax2Id > 0 ? f.setAmount(half) : f.setAmount(taxAmount)).append("</TD>");
            }
        }
        if (DateFormatter.compareAmounts(exciseAmount, null) != 0) {
            names.append("<TR><TD>Excise</TD>");
            amounts.append("<TR><TD>").append(f.setAmount(exciseAmount)).append("</TD>");
        }
        names.append("<TR><TD><B>Invoice Total</B></TD></HTML>");
        amounts.append("<TR><TD><B>").append(f.setAmount(grandTotal)).append("</B></TD></HTML>");
    }
}
