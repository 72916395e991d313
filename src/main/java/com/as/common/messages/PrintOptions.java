/*
 * Extends the voucher-type message with a flat set of print settings: string texts and codes, int
 * mode and type selectors, boolean show and hide switches, an exchange rate and GST details.
 * Lombok generates every accessor, and the boolean fields get is-prefixed getters. clone delegates
 * to the superclass clone and turns a CloneNotSupportedException into an IllegalStateException, so
 * callers need no checked-exception handling.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import lombok.Getter;
import lombok.Setter;

/** Print and access options of a voucher type or access code; groupIds (";"-separated) limit its accounts. */
@Getter
@Setter
public class PrintOptions extends VoucherType implements Cloneable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String groupIds;
    /**
     * An int, so an options object built without setting it reports 0 copies.
     */
    private int copies;
    private String advanceFooter;
    private String advanceFormat;
    private String advanceHeader;
    private int altType;
    private int alternateLabelType;
    private long billCode;
    private String categoryCode;
    private int contraSummaryFormType;
    private int copyFormat;
    private String customerType;
    private int displayFlag;
    /**
     * A BigDecimal that stays null until set, so code doing arithmetic on it must handle null.
     */
    private BigDecimal exchangeRate;
    private int format;
    private int formatType;
    private int labelType;
    private String logoBorder;
    private String logoBorderAlt;
    private int negativeMode;
    private int outputMode;
    private String packs;
    private String pageNumber;
    private int partyMode;
    private int printMode;
    private int printType;
    private int purchaseFlag;
    private int purchaseFlagAlt;
    private String sellingDealer;
    private String separator;
    private String statusCode;
    private int suppressFlag;
    private int suppressFlagAlt;
    private String tariffHead;
    private int templateType;
    private int timeMode;
    /**
     * The boolean switches from here on all default to false, so a freshly built instance has
     * every one of them off until it is set.
     */
    private boolean addressBookShown;
    private boolean adjustmentsHidden;
    private boolean agentPrinted;
    private boolean altFlag;
    private boolean altShowRemarks;
    private boolean appendCategoryDescription;
    private boolean appendReference;
    private boolean appendSummary;
    private boolean barcodePrinted;
    private boolean cbalPrinted;
    private boolean codeShown;
    private boolean customerPricing;
    private boolean descriptionKept;
    private boolean detailTextShown;
    private boolean detailedPrint;
    private boolean dueDateShown;
    private boolean groupByDocument;
    private boolean hidePaymentDetails;
    private boolean includeAdjustments;
    private boolean invoice;
    private boolean logoFirst;
    private boolean logoSecond;
    private boolean mergedPrint;
    private boolean mrpPrinted;
    private boolean nameHidden;
    private boolean netFirst;
    private boolean partyMarkaShown;
    private boolean remarksCombined;
    private boolean serviceQtyPrinted;
    private boolean showBookTo;
    private boolean showCategoryName;
    private boolean showCode;
    private boolean showDetailText;
    private boolean showDetailTextOnContra;
    private boolean showGroup;
    private boolean showParty;
    private boolean showRemarks;
    private boolean showSerialNumbers;
    private boolean showUnit;
    private boolean showUnitName;
    private boolean stampRequired;
    private boolean styleCodeShown;
    private boolean summary;
    private boolean summaryPrint;
    private boolean summaryPrinted;
    private boolean tabular;
    private boolean totalsHidden;
    private boolean typeCodeShown;

    /** A copy of these options (field by field). */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            // This catch compiles only because super.clone declares CloneNotSupportedException. It
            // rethrows that exception unchecked, wrapped in an IllegalStateException.
            throw new IllegalStateException(ex);
        }
    }
    /** The GST details of the book, copied onto its purchases. */
    private com.as.common.GstInfo gstInfo;
}
