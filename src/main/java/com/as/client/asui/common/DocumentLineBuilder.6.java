package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;
import com.as.common.AccountAssignment;
import com.as.common.AdjustmentRecord;
import com.as.common.Category;
import com.as.common.ItemGroupRecord;
import com.as.common.LineItem;
import com.as.common.TaxSetting;
import com.as.common.messages.Account;
import com.as.common.messages.Bill2;
import com.as.common.messages.ConfigRequestMessage;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.TaxSlab;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * This builds the HTML label and amount columns for a bill's summary and item lines.
 */
public class DocumentLineBuilder {
    private StringBuffer expText1;
    private ClientSession catalog = null;
    private Bill2 document = null;
    private Vector items;
    private Hashtable<Long, AdjustmentRecord> itemCache = null;
    private DateFormatter converter;
    /**
     * This holds the amount column. It must stay row-aligned with expText1.
     */
    private StringBuffer amountHtml;
    /**
     * Starts at zero so that no cess row is printed until a balance is set.
     */
    private BigDecimal balanceAmount = BigDecimal.ZERO;
    private String label = null;
    private BigDecimal adjustmentsAmount = null;
    /**
     * This is a divisor throughout the summary. A value of zero makes BigDecimal.divide throw
     * ArithmeticException.
     */
    private BigDecimal exchangeRate = BigDecimal.ONE;
    private BigDecimal baseRate = BigDecimal.ONE;

    /**
     * This appends matching label and amount cells to expText1 and amountHtml, so each label row
     * needs one amount row. It also stores adjValues and adjNames in map. Both buffers and
     * itemCache must be set before the call.
     */
    private void appendSummaryRows(HashMap<String, Object> map, PrintOptions printOptions, boolean useSubDocumentType) {
        expText1.append("<HTML>");
        amountHtml.append("<HTML>");
        BigDecimal negativeTotal = BigDecimal.ZERO;
        Vector sortedRecords = new Vector();
        Enumeration<AdjustmentRecord> records = itemCache.elements();
        while (records.hasMoreElements()) {
            AdjustmentRecord record;
            // Negative records are summed here only to lower the "Amount Before Tax" row. For
            // example, a taxable amount of 1000 with records of -50 prints 950.
            if (DateFormatter.compareAmounts((record = records.nextElement()).getAmount(), BigDecimal.ZERO) == -1) {
                negativeTotal = negativeTotal.add(record.getAmount());
            }
            sortedRecords.add(record);
        }
        // Hashtable enumeration has no fixed order, so the records are sorted to keep the summary
        // rows in a repeatable sequence.
        Collections.sort(sortedRecords, new OrderComparator(this));
        if (StateCodes.getInstance().usesTaxSummary(printOptions.getDocumentType())) {
            expText1.append("<TR><TD> Amount Before Tax </TD>");
            if (printOptions.getDocumentType() == 113) {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(document.getTaxableAmount()).add(negativeTotal).multiply(getBaseAmount(printOptions)), "IV")).append("</TD>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(document.getTaxableAmount()).add(negativeTotal), "IV")).append("</TD>");
            }
        }
        // This is keyed by tax account name, so records sharing a name add into one row. Hashtable
        // rejects null keys, so every account name used here must be non-null.
        Hashtable taxTotals = new Hashtable();
        TaxSetting invoiceBean = GstTypes.getInstance().getTaxSetting(getDueAmount(true), false, document.getPlaceOfSupply(), document.getParty().getStateId());
        Account localTax = GstTypes.getInstance().getLocalTaxAccount(getDueAmount(true), false, document.getPlaceOfSupply(), document.getParty().getStateId());
        Account centralTax = GstTypes.getInstance().getCentralTaxAccount();

        for (AdjustmentRecord record : (Vector<AdjustmentRecord>) sortedRecords) {
            AccountAssignment assignment;
            if ((assignment = catalog.getAccountAssignment(record.getAccountId())) != null) {
                if (StateCodes.getInstance().usesTaxSummary(printOptions.getDocumentType())) {
                    // Zero and negative amounts are skipped here. Negatives have already gone into
                    // negativeTotal.
                    if (DateFormatter.compareAmounts(record.getAmount(), BigDecimal.ZERO) == 1) {
                        // For inter-state supply the whole amount goes under the local tax
                        // account's name. Otherwise it is halved between the local and central
                        // names.
                        if (invoiceBean.isInterState()) {
                            BigDecimal current = (BigDecimal) taxTotals.get(localTax.getName());
                            BigDecimal sum = AdcNumberFormatter.getDefault().setAmount(current).add(record.getAmount());
                            taxTotals.put(localTax.getName(), sum);
                        } else {
                            // the amount is split evenly between the local and the central tax account
                            BigDecimal current = (BigDecimal) taxTotals.get(localTax.getName());
                            // Both halves come from the same double division, so the local and
                            // central totals always grow by the same amount. For example, 18.00
                            // adds 9.00 to each name.
                            BigDecimal sum = AdcNumberFormatter.getDefault().setAmount(current).add(converter.formatAmountDouble((double) (record.getAmount().doubleValue() / 2.0D)));
                            taxTotals.put(localTax.getName(), sum);
                            current = (BigDecimal) taxTotals.get(centralTax.getName());
                            sum = AdcNumberFormatter.getDefault().setAmount(current).add(converter.formatAmountDouble((double) (record.getAmount().doubleValue() / 2.0D)));
                            taxTotals.put(centralTax.getName(), sum);
                        }
                    }
                    // In tax-summary mode a record gets no row of its own. Only its positive
                    // amount is folded into taxTotals and printed after the cess row.
                    continue;
                }
                // Outside format types 5, 6, 9, 10 and 11, a record with an account assignment
                // adds no row at all.
                if (printOptions.getFormatType() != 5 && printOptions.getFormatType() != 6 && printOptions.getFormatType() != 10 && printOptions.getFormatType() != 11 && printOptions.getFormatType() != 9) {
                    continue;
                }

                if (useSubDocumentType && printOptions.getSubDocumentType() == 133) {
                    if (StateCodes.getInstance().usesPlainTaxRows(printOptions.getSubDocumentType())) {
                        StateCodes.getInstance().appendTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), false, exchangeRate, document.getPlaceOfSupply(), document.getParty().getStateId());
                    } else {
                        StateCodes.getInstance().appendRateTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), false, exchangeRate, document.getPlaceOfSupply(), baseRate, document.getParty().getStateId());
                    }
                } else if (printOptions.getDocumentType() != 129 && printOptions.getDocumentType() != 289 && printOptions.getDocumentType() != 151 && printOptions.getDocumentType() != 196 && printOptions.getDocumentType() != 213 && printOptions.getDocumentType() != 191 && printOptions.getDocumentType() != 198 && printOptions.getDocumentType() != 133) {
                    BigDecimal amount = record.getAmount();
                    if (printOptions.getDocumentType() == 111 || printOptions.getDocumentType() == 224 || printOptions.getDocumentType() == 204 || printOptions.getDocumentType() == 255 || printOptions.getDocumentType() == 270 || printOptions.getDocumentType() == 283 || printOptions.getDocumentType() == 288 || printOptions.getDocumentType() == 282) {
                        // For these types only amount type 1 is converted by the base amount. Type
                        // 214 converts every amount.
                        amount = record.getAmountType() == 1 ? amount.multiply(getBaseAmount(printOptions)) : amount;
                    } else if (printOptions.getDocumentType() == 214) {
                        amount = amount.multiply(getBaseAmount(printOptions));
                    }

                    if (StateCodes.getInstance().usesPlainTaxRows(printOptions.getDocumentType())) {
                        StateCodes.getInstance().appendTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), true, exchangeRate, document.getPlaceOfSupply(), document.getParty().getStateId());
                    } else {
                        StateCodes.getInstance().appendRateTaxRows(record.getAccountId(), amount, record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), true, exchangeRate, document.getPlaceOfSupply(), baseRate, document.getParty().getStateId());
                    }
                } else if (StateCodes.getInstance().usesPlainTaxRows(printOptions.getDocumentType())) {
                    StateCodes.getInstance().appendTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), false, exchangeRate, document.getPlaceOfSupply(), document.getParty().getStateId());
                } else {
                    StateCodes.getInstance().appendRateTaxRows(record.getAccountId(), record.getAmount(), record.getRate(), printOptions, expText1, amountHtml, document.getTaxableAmount(), document.getSubTotal(), getDueAmount(true), false, exchangeRate, document.getPlaceOfSupply(), baseRate, document.getParty().getStateId());
                }
                continue;
            }
            expText1.append("<TR><TD>").append(assignment.getName()).append("</TD>");
            if (printOptions.getDocumentType() == 278) {
                // Type 278 uses the company currency format in bold instead of the "IV" amount
                // format.
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(record.getAmount(), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(record.getAmount(), "IV")).append("</TD>");
            }
        }

        // The cess row prints only for a positive balance. A null balance counts as zero, so a
        // fresh builder prints no cess row.
        if (DateFormatter.nonNull(balanceAmount).doubleValue() > 0.0D) {
            expText1.append("<TR><TD>" + "Cess @ " + label + "</TD>");
            if (printOptions.getDocumentType() == 278) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(balanceAmount, catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(balanceAmount, "IV")).append("</TD>");
            }
        }

        // Hashtable iteration order is unspecified, so the aggregated tax rows are not printed in
        // a fixed order.
        for (Map.Entry entry : (Set<Map.Entry>) taxTotals.entrySet()) {
            String taxName = (String) entry.getKey();
            expText1.append("<TR><TD>").append(taxName).append("</TD>");
            if (printOptions.getDocumentType() == 278) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format((BigDecimal) entry.getValue(), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount((BigDecimal) entry.getValue(), "IV")).append("</TD>");
            }
        }

        // Each adjustment shows credit minus debit, divided by the exchange rate to 3 places with
        // HALF_UP rounding. For example, credit 100, debit 0 and rate 80 give 1.250. Type 214 also
        // multiplies by the base amount.
        BigDecimal adjustmentTotal = BigDecimal.ZERO;
        StringBuilder adjustmentNames = new StringBuilder();
        if (document.getAdjustments() != null && !document.getAdjustments().isEmpty() && !printOptions.isAdjustmentsHidden()) {
            for (AdjustmentRecord adjustment : (Vector<AdjustmentRecord>) (Vector) document.getAdjustments()) {
                // Adjustments without a positive account id add neither a row, a name nor an
                // amount.
                if (!(adjustment.getAdjustmentAccountId() > 0L)) {
                    continue;
                }

                // Every adjustment account id that reaches here must be present in getEntriesById.
                String accountName = ((Account) catalog.getEntriesById().get(adjustment.getAdjustmentAccountId())).getName();
                adjustmentNames.append(accountName).append(" + ");
                expText1.append("<TR><TD>").append(accountName).append("</TD>");
                if (printOptions.getDocumentType() == 214) {
                    amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount((AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP)).multiply(DateFormatter.nonNull(getBaseAmount(printOptions))), "IV")).append("</TD>");
                    adjustmentTotal = adjustmentTotal.add(AdcNumberFormatter.getDefault().setAmount((AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP)).multiply(DateFormatter.nonNull(getBaseAmount(printOptions))), "IV"));
                } else if (printOptions.getDocumentType() == 278) {
                    amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format((AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP)), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
                    adjustmentTotal = adjustmentTotal.add(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP), "IV"));
                } else {
                    amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount((AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP)), "IV")).append("</TD>");
                    adjustmentTotal = adjustmentTotal.add(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(adjustment.getCredit()).subtract(AdcNumberFormatter.getDefault().setAmount(adjustment.getDebit())).divide(exchangeRate, 3, RoundingMode.HALF_UP), "IV"));
                }
            }
        }

        map.put("adjValues", adjustmentTotal);
        // Every name is appended with " + ", so the suffix is missing only when there are no
        // names. For example, "Freight + Packing + " becomes "Freight + Packing".
        map.put("adjNames", adjustmentNames.toString().endsWith(" + ") ? adjustmentNames.toString().substring(0, adjustmentNames.length() - 3) : "");
        if (DateFormatter.compareAmounts(document.getRoundOff(), null) != 0) {
            expText1.append("<TR><TD>" + " Disc./ Roundoff " + "</TD>");
            if (printOptions.getDocumentType() == 278) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(document.getRoundOff().divide(exchangeRate, 3, RoundingMode.HALF_UP), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD>").append(AdcNumberFormatter.getDefault().setAmount(document.getRoundOff().divide(exchangeRate, 3, RoundingMode.HALF_UP), "IV")).append("</TD>");
            }
        }

        expText1.append("<TR><TD><B>" + " Invoice Total " + "</B></TD></HTML>");
        // A base amount other than 1 switches to a base-scaled total, except for types 45, 215 and
        // 217.
        if (DateFormatter.compareAmounts(getBaseAmount(printOptions), BigDecimal.ONE) != 0 && printOptions.getDocumentType() != 45 && printOptions.getDocumentType() != 215 && printOptions.getDocumentType() != 217) {
            // The total is rebuilt as subTotal times the base amount, plus extra charges, other
            // charges, adjustmentTotal and round-off. For example, 100×2 + 5 + 0 + 1.25 − 0.25 =
            // 206.
            if (printOptions.getDocumentType() == 111 || printOptions.getDocumentType() == 224 || printOptions.getDocumentType() == 255 || printOptions.getDocumentType() == 204 || printOptions.getDocumentType() == 282) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(document.getSubTotal()).multiply(getBaseAmount(printOptions)).add(AdcNumberFormatter.getDefault().setAmount(document.getExtraCharges())).add(AdcNumberFormatter.getDefault().setAmount(document.getOtherCharges())).add(AdcNumberFormatter.getDefault().setAmount(adjustmentTotal)).add(document.getRoundOff()), "IV")).append("</B></TD></HTML>");
            } else if (printOptions.getDocumentType() == 278) {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format(document.getRoundOff().divide(exchangeRate, 3, RoundingMode.HALF_UP), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
            } else {
                amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount(document.getTotal().multiply(DateFormatter.nonNull(getBaseAmount(printOptions))), "IV")).append("</B></TD></HTML>");
            }
        } else if (printOptions.getDocumentType() == 278) {
            amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().format((document.getTotal().divide(exchangeRate, 3, RoundingMode.HALF_UP)), catalog.getCompanyMessage().getCurrencyFormat())).append("</B></TD><TR></HTML>");
        } else {
            amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount((AdcNumberFormatter.getDefault().setAmount(document.getTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP)), "IV")).append("</B></TD></HTML>");
        }

        // Net payable is the total over the exchange rate minus the advance. For example, 1600 /
        // 16 = 100.000, less an advance of 30, leaves 70.
        if (printOptions.getDocumentType() == 131 || printOptions.getDocumentType() == 291) {
            BigDecimal advance = AdcNumberFormatter.getDefault().setAmount(document.getAdvance());
            expText1.append("<TR><TD><B>" + " Advance " + "</B></TD></HTML>");
            amountHtml.append("<TR><TD><B>").append("-").append(advance).append("</B></TD>");
            expText1.append("<TR><TD><B>" + " Net Payable " + "</B></TD></HTML>");
            amountHtml.append("<TR><TD><B>").append(AdcNumberFormatter.getDefault().setAmount(AdcNumberFormatter.getDefault().setAmount(document.getTotal()).divide(exchangeRate, 3, RoundingMode.HALF_UP), "IV").subtract(advance)).append("</B></TD></HTML>");
        }
    }

    /**
     * A slab id of 0 returns an empty string. Any other id must have an entry in getJobMap.
     */
    private String taxSlabDescription(LineItem lineItem) {
        if (lineItem.getTaxSlabId() == 0L) {
            return "";
        } else {
            Vector slabs = (Vector) catalog.getJobMap().get(lineItem.getTaxSlabId());
            String text = "<HTML>";

            for (int index = 0; index < slabs.size(); ++index) {
                TaxSlab slab;
                // Excluded slabs add nothing. A slab list with every entry excluded yields just
                // "<HTML></HTML>".
                if (!(slab = (TaxSlab) slabs.elementAt(index)).isExcluded()) {
                    // Only positive values appear. Value type 1 is suffixed "/= " and any other
                    // type "% ", so one slab prints as " (5% 2/= ) ".
                    String firstPart = slab.getFirstValue().doubleValue() > 0.0D ? AdcNumberFormatter.getDefault().setAmount(slab.getFirstValue()) + (slab.getFirstValueType() == 1L ? "/= " : "% ") : "";
                    String secondPart = slab.getSecondValue().doubleValue() > 0.0D ? AdcNumberFormatter.getDefault().setAmount(slab.getSecondValue()) + (slab.getSecondValueType() == 1L ? "/= " : "% ") : "";
                    text = text + " (" + firstPart + secondPart + ") ";
                }
            }

            text = text + "</HTML>";
            return text;
        }
    }

    /**
     * This returns null when filling throws JRException, after logging it as SEVERE, so callers
     * must handle a null print.
     */
    private static JasperPrint fillReport(JasperReport report, HashMap parameters, JRDataSource source) {
        JasperPrint print = null;

        try {
            print = JasperFillManager.fillReport(report, parameters, source);
        } catch (JRException e) {
            Logger.getLogger(DocumentLineBuilder.class.getName()).log(Level.SEVERE, (String) null, e);
        }

        return print;
    }

    /**
     * Status 11 and a missing price record both give zero. Otherwise the special amount is used
     * when it compares greater than null, and the default amount when it does not.
     */
    private BigDecimal lookupTaxAmount(long itemId, long typeId, long styleId) {
        if (document.getStatus() != 11) {
            ConfigRequestMessage priceRecord;
            if ((priceRecord = ComponentUtils.getInstance().findPriceRecord(typeId, itemId, styleId, document.getPriceListId())) != null) {
                return DateFormatter.compareAmounts(priceRecord.getSpecialAmount(), (BigDecimal) null) == 1 ? AdcNumberFormatter.getDefault().setAmount(priceRecord.getSpecialAmount()) : AdcNumberFormatter.getDefault().setAmount(priceRecord.getDefaultAmount());
            } else {
                return BigDecimal.ZERO;
            }
        } else {
            return BigDecimal.ZERO;
        }
    }

    private String formatValue(PrintOptions printOptions, long itemId, long typeId, long styleId, boolean useAlternate) {
        // This delegates with no amount or text, and with the primary label type.
        return this.formatValueWithOptions(printOptions, itemId, typeId, styleId, false, (BigDecimal) null, (String) null);
    }

    /**
     * labelType follows useAlternate, but the branch below is chosen by the primary label type.
     */
    private String formatValueWithOptions(PrintOptions printOptions, long itemId, long typeId, long styleId, boolean useAlternate, BigDecimal amount, String text) {
        int labelType = useAlternate ? printOptions.getAlternateLabelType() : printOptions.getLabelType();
        // Label type 13 shows "General" for both type and style and ignores typeId and styleId.
        if (printOptions.getLabelType() == 13) {
            return "" + converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, "General", "General");
        } else {
            switch (printOptions.getLabelType()) {
                case 31:
                    // A positive typeId must map to a Category in getAccountsById. Zero or a
                    // negative id prints "General".
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, typeId > 0L ? ((Category) ClientSession.getInstance().getAccountsById().get(typeId)).getName() : "General", DateFormatter.styleName(styleId, printOptions.isStyleCodeShown()));
                case 32:
                    // A positive styleId must map to an ItemGroupRecord in getSubAccountsById.
                    // Otherwise the style part is empty.
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, DateFormatter.typeName(typeId, printOptions.isTypeCodeShown()), styleId > 0L ? ((ItemGroupRecord) ClientSession.getInstance().getSubAccountsById().get(styleId)).getName() : "");
                // Java matches case labels by value, so placing default before 40 and 48 does not
                // change which branch runs.
                default:
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, DateFormatter.typeName(typeId, printOptions.isTypeCodeShown()), DateFormatter.styleName(styleId, printOptions.isStyleCodeShown()), amount, text);
                case 40:
                    // Case 40 shows a computed price instead of the amount and text passed in.
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, DateFormatter.typeName(typeId, printOptions.isTypeCodeShown()), styleId > 0L ? DateFormatter.styleName(styleId, printOptions.isStyleCodeShown()) : "", converter.ceilAmount(0, ComponentUtils.getInstance().computePrice(itemId, typeId, styleId, true)), (String) null);
                case 48:
                    // Case 48 hides type and style codes whatever the print options say.
                    return this.converter.itemLabelByType(labelType, printOptions.isCodeShown(), itemId, DateFormatter.typeName(typeId, false), DateFormatter.styleName(styleId, false), amount, text);
            }
        }
    }
}
