package com.as.client.asui.common;
import com.as.common.AccountAssignment;
import com.as.common.AdjustmentRecord;
import com.as.common.Category;
import com.as.common.ItemUnit;
import com.as.common.LineItem;
import com.as.common.TaxRate;
import com.as.common.messages.Account;
import com.as.common.messages.AccountItem;
import com.as.common.messages.Bill2;
import com.as.common.messages.CfItem;
import com.as.common.messages.ConfigRequestMessage;
import com.as.common.messages.DimensionEntry;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PrintOptions;
import com.as.common.messages.TaxAssignment;
import com.as.common.utils.ModeUtils;
import com.as.common.utils.TextTools;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.Vector;

// Builds the printable line items of a document.
public class DocumentLineBuilder {
    private Vector items;
    /**
     * Maps a ledger or rate id, or 0, to its summed adjustment. It stays null in secure mode.
     */
    private Hashtable<Long, AdjustmentRecord> itemCache = null;
    private DateFormatter converter;
    private ClientSession catalog = null;
    private long defaultTax1Id;
    private long counter;
    private int itemCount = 0;
    private int rowCount = 0;
    private BigDecimal grandTotal = BigDecimal.ZERO;
    private BigDecimal balanceAmount = BigDecimal.ZERO;
    private String label = null;
    private BigDecimal adjustmentsAmount = null;
    private BigDecimal netSaleTotal = null;
    private BigDecimal adjustmentTotal = null;
    private BigDecimal exchangeRate = BigDecimal.ONE;
    /**
     * Sum of line charges. It starts each build at zero.
     */
    private BigDecimal quantityTotal = BigDecimal.ONE;
    /**
     * Merged lines by key. It holds the same first objects as items until a merge replaces them
     * with copies.
     */
    private Hashtable<String, LineItem> aggregatedLines = null;
    private AccountAssignment config;

/**
 * Rebuilds items, aggregatedLines and the totals from the bill's lines for one pass. data picks
 * the alternate type, flag and remarks option.
 */
private void buildLines(Bill2 bill, PrintOptions options, boolean data) {

    itemCount = 0;
    rowCount = 0;
    BigDecimal grossTotal = BigDecimal.ZERO;
    // Vector.clone copies only the vector, so the LineItem objects are shared with the bill.
    // setOrder, setNote and setQuantity on "line" below change the bill's own lines.
    Vector stb = (Vector) bill.getLines().clone();

    int type = data ? options.getAltType() : options.getType();

    AccountItem accountItem = null;

    items = new Vector();
    aggregatedLines = new Hashtable<>();
    adjustmentTotal = BigDecimal.ZERO;
    netSaleTotal = BigDecimal.ZERO;
    grandTotal = BigDecimal.ZERO;
    balanceAmount = BigDecimal.ZERO;
    quantityTotal = BigDecimal.ZERO;
    label = "";
    config = null;

    // itemCache exists only outside secure mode. Every use of it below is guarded by the same
    // check, and any new use needs that guard too.
    if (!ModeUtils.isSecureMode()) {
        itemCache = new Hashtable<>();
    }

    if (type == 35 || type == 254 || type == 258 || type == 261 || type == 240 || type == 269 || options.getType() == 137) {
        // The bill's rate is used only when compareAmounts reports it above zero. Otherwise one
        // keeps the divisions at the amount and amount-before-tax steps from changing values or
        // dividing by zero.
        this.exchangeRate = DateFormatter.compareAmounts(bill.getExchangeRate(), BigDecimal.ZERO) == 1 ? bill.getExchangeRate() : BigDecimal.ONE;
    }

    for (LineItem line : (Vector<LineItem>) stb) {

        // These are cleared per line because later steps read them even when the line has no
        // ledger or rate id. Without the reset a line would pick up the previous line's ids.
        defaultTax1Id = 0L;
        counter = 0L;
        boolean counted = false;
        LineItem e = new LineItem();
        // itemMaster is dereferenced on most paths below, so each line's item id must resolve in
        // the voucher items map.
        ItemMaster itemMaster = (ItemMaster) catalog.getVoucherItemsById().get(line.getItemId());
        ItemUnit unit = (ItemUnit) catalog.getGroupsById().get(line.getUnitId());

        // Order is kept only for category codes containing "SR". The merge step keeps the smallest
        // order.
        if (!TextTools.containsAny(options.getCategoryCode(), new String[]{"SR"})) {
            line.setOrder(0L);
        }

        e.setLineNo(line.getLineNo());
        e.setUnitId(line.getUnitId());
        accountItem = (AccountItem) catalog.getItemsByCode().get(line.getItemKey());

        if (options.getType() == 120) {
            e.setDescription(this.formatValueWithOptions(options, line.getItemId(), line.getAccountId(), line.getSubAccountId(), false, line.getAmount(), accountItem != null ? accountItem.getAccountName() : "") + (line.getSubItem() != null ? " {" + this.converter.formatAmountText(this.taxSlabDescription(line.getSubItem())) + "}" : ""));
        } else if (options.getType() != 255 && options.getType() != 274) {
            e.setDescription(this.formatValueWithOptions(options, line.getItemId(), line.getAccountId(), line.getSubAccountId(), data, line.getAmount(), accountItem != null ? accountItem.getAccountName() : ""));
        } else {
            // replaceFirst reads the replace text as a regular expression, so characters with
            // regex meaning in it change what gets removed.
            e.setName(this.formatValueWithOptions(options, line.getItemId(), line.getAccountId(), line.getSubAccountId(), data, line.getAmount(), accountItem != null ? accountItem.getAccountName() : "").replaceFirst(line.getReplaceText(), "").trim());
            e.setDescription(line.getReplaceText());
        }

        // The balance sums every source line, including ones later merged.
        balanceAmount = balanceAmount.add(DateFormatter.formatAmount(line.getBalanceAmount()));

        if (GstTypes.getInstance().hasStateCode(line.getRateId())) {
            StateCodes.init();
            // label ends up holding the state name of the last line that has a state code.
            label = StateCodes.getStateCodeName(line.getRateId());
        }

        if (type == 207) {
            // This writes into the source line, not the printed one. A positive store id must
            // resolve in the CF map.
            line.setNote((line.getRemarks() != null ? line.getRemarks() : "") + (line.getStoreId() > 0L ? (" " + ((CfItem) this.catalog.getCfById().get(line.getStoreId())).getCaption()) : " Store"));
        }

        if (type == 261) {
            e.setPeriodStart(line.getPeriodStart());
            e.setPeriodEnd(line.getPeriodEnd());
        }

        // The else branch runs only when the type is in this list and the merge flag for this pass
        // is set. Those lines get the unit from the config request's item reference, or "Nett"
        // when there is none.
        if (!(type == 16 || type == 71 || type == 75 || type == 210 || type == 177 || type == 136 || type == 174 || type == 175 || type == 203 || type == 100 || type == 226) || (data ? !options.isAltFlag() : !options.isFlag())) {
            if (bill.getDocumentMode() != 11) {
                ConfigRequestMessage request;
                request = ComponentUtils.getInstance().findConfigRequest(line.getItemId(), bill.getPartyId(), bill.getBranchId(), bill.getSourceId());
                if (request != null) {
                    e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getGroupName() + (request != null ? (DateFormatter.compareAmounts(request.getRate(), null) == 1 ? "(%)" : "(Q)") : ""));
                    // The percent form is quantity times rate over 100, for example 250 x 4 / 100
                    // = 10. Division by 100 always terminates, so no rounding mode is needed. The
                    // other form is unit quantity times the request's factor.
                    e.setAmountBeforeTax(DateFormatter.formatAmount(DateFormatter.compareAmounts(request.getRate(), null) == 1 ? line.getQuantity().multiply(request.getRate()).divide(new BigDecimal(100)) : line.getUnitQty().multiply(DateFormatter.formatAmount(request.getFactor()))));
                } else {
                    e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getGroupName());
                    e.setAmountBeforeTax(DateFormatter.formatAmount(line.getAmountBeforeTax()));
                    if (line.getBatchId() > 0L) {
                        if (type == 59) {
                            e.setBatchId(line.getBatchId());
                        } else {
                            // Outside type 59 the batch id is reduced to 0 or 1.
                            e.setBatchId(DateFormatter.isPercentRate(line.getBatchId()) ? 0L : 1L);
                        }
                    }
                }
            } else {
                e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getGroupName());
            }
        } else {
            ConfigRequestMessage request = ComponentUtils.getInstance().findConfigRequest(itemMaster.getId(), bill.getPartyId(), bill.getBranchId(), bill.getSourceId());
            if (request == null) {
                e.setUnit("Nett");
            } else {
                e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(request.getItemIdRef())).getGroupName());
            }
        }

        // Type 59 always takes the line's amount before tax, whichever branch ran above.
        if (type == 59) {
            e.setAmountBeforeTax(DateFormatter.formatAmount(line.getAmountBeforeTax()));
        }

        if (options.getType() == 94 || type == 165 || options.getType() == 178 || type == 232 || options.getType() == 110 || options.getType() == 276) {
            e.setTaxAmount(line.getTaxAmount());
        } else {
            itemMaster.getGroupId();
            e.setTaxAmount(this.lookupTaxAmount(bill.getPartyId(), line.getItemId(), bill.getBranchId()));
        }

        e.setItemId(line.getItemId());
        e.setAccountId(line.getAccountId());
        e.setTypeLabel(this.converter.typeLabel(line.getAccountId()));
        e.setStyleLabel(this.converter.styleLabel(line.getSubAccountId()));
        e.setSubAccountId(line.getSubAccountId());

        if (options != null && options.isShowUnit()) {
            // Unit id 21 takes the item's own unit symbol; others use the unit looked up for the
            // line.
            if (line.getUnitId() == 21L) {
                e.setUnitSymbol(itemMaster.getUnit());
            } else {
                e.setUnitSymbol(unit.getSymbol());
            }
        }

        if (type == 197 || type == 231 || type == 278 || type == 235 || type == 206 || type == 255 || type == 198) {
            e.setDescription(itemMaster.getDescription());

            if (type == 255) {
                e.setName(TextTools.normalize(itemMaster.getName()) + " " + e.getDescription());
            } else if (type == 197 && !options.isShowCode()) {
                e.setName("");
            } else {
                e.setName(itemMaster.getName());
            }

            String group;
            if (options.isShowGroup() && e.getAccountId() > 0L) {
                group = (((Category) catalog.getAccountsById().get(e.getAccountId())).getLabel());
                if (group != null && !group.isEmpty()) {
                    e.setName((e.getDescription() != null ? e.getDescription() : "") + " " + group);
                }
            }

            // "General" prints blank; the style keeps a leading space so it can follow the type.
            e.setTypeLabel(DateFormatter.typeName(line.getAccountId(), false).equals("General") ? "" : DateFormatter.typeName(line.getAccountId(), false));
            e.setStyleLabel(DateFormatter.styleName(line.getSubAccountId(), false).equals("General") ? "" : " " + DateFormatter.styleName(line.getSubAccountId(), false));
        }

        // Amounts are shown in the bill's currency. For 1000 at an exchange rate of 82.5 the
        // result is 12.121 (3 places, half up). With the rate left at one the amount is unchanged.
        e.setAmount(DateFormatter.formatAmount(line.getAmount().divide(exchangeRate, 3, RoundingMode.HALF_UP)));

        if (type == 88 || type == 89) {
            ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(line.getItemId());
            e.setTypeLabel(this.converter.typeLabel(line.getAccountId()));
            // The bill's extra info must exist for these types, as it must for the integrated-tax
            // checks below.
            e.setSubText(bill.getExtraInfo().getRefNo() != null ? bill.getExtraInfo().getRefNo() : "");
            e.setSpecNote(item.getName());
        }

        if (type == 187) {
            String type1 = DateFormatter.typeName(line.getAccountId(), false).equals("General") ? "" : DateFormatter.typeName(line.getAccountId(), false);
            e.setTypeLabel(type1 + (DateFormatter.styleName(line.getSubAccountId(), false).equals("General") ? "" : " " + DateFormatter.styleName(line.getSubAccountId(), false)));
        }

        if (type == 45 || type == 215 || type == 271 || type == 217) {
            e.setRate(DateFormatter.formatAmount(DateFormatter.nonNull(line.getAmount()).multiply(DateFormatter.nonNull(getBaseAmount(options)))));
        } else if (type == 3 && options.isNetFirst()) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setRate(lookup.accountItemLabel((Account) this.catalog.getEntriesById().get(bill.getPartyId()), (ItemMaster) this.catalog.getVoucherItemsById().get(line.getItemId())));
        } else if (type == 165 || type == 214 || type == 281 || type == 215 || type == 217 || type == 270 || type == 290 || type == 283 || type == 288 || type == 173) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setRate(lookup.lookupItemName(itemMaster.getId(), line.getAccountId(), line.getSubAccountId(), true));
        } else {
            e.setRate(DateFormatter.formatAmount(line.getNetAmount()));
        }

        e.setQuantity(DateFormatter.formatAmount(line.getQuantity()));
        e.setCgstAmount(DateFormatter.formatAmount(line.getCgstAmount()));
        e.setSgstAmount(DateFormatter.formatAmount(line.getSgstAmount()));
        // This replaces the batch id set in the unit branch above, the note and the name set
        // earlier. Types 98 and 185 set their name again further down.
        e.setBatchId(line.getFlag());
        e.setNote(line.getIgstAmount());
        e.setName(line.getName());

        if ((type == 113) || (type == 204 || type == 282 || type == 270 || type == 283 || type == 288)) {
            e.setCgstAmount(DateFormatter.formatAmount(line.getCgstAmount()).multiply(getBaseAmount(options)));
            e.setSgstAmount(DateFormatter.formatAmount(line.getSgstAmount()).multiply(getBaseAmount(options)));
        }

        if (type != 215 && type != 271 && type != 217) {

            // Scaling runs only when the base amount differs from one. Type 45 scales its rate;
            // other types scale amount and quantity.
            if (DateFormatter.compareAmounts(getBaseAmount(options), BigDecimal.ONE) != 0) {
                if (type == 45) {
                    e.setRate(DateFormatter.formatAmount(DateFormatter.nonNull(line.getAmount()).multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                } else {
                    e.setAmount(DateFormatter.formatAmount(DateFormatter.nonNull(line.getAmount()).multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                    e.setQuantity(DateFormatter.formatAmount(line.getQuantity().multiply(DateFormatter.nonNull(getBaseAmount(options)))));

                    if (type == 122) {
                        e.setCgstAmount(DateFormatter.formatAmount(line.getCgstAmount().multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                        e.setSgstAmount(DateFormatter.formatAmount(line.getSgstAmount().multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                    }
                }

                // For 204 and 282 the CGST amount is zeroed when the ledger's assignment has type
                // code -2, so that assignment must exist. Other types replace the CGST amount with
                // the source amount times the base.
                if (type == 204 || type == 282) {
                    AccountAssignment nett = (AccountAssignment) ClientSession.getInstance().getDetailsById().get(line.getLedgerId());
                    if (nett.getTypeCode() == -2L) {
                        e.setCgstAmount(BigDecimal.ZERO);
                    }
                } else {
                    e.setCgstAmount(DateFormatter.formatAmount(DateFormatter.nonNull(line.getCgstAmount()).multiply(DateFormatter.nonNull(getBaseAmount(options)))));
                }
            }
        }

        // The gross is taken from the source line's values, not the base-scaled ones, for example
        // 100 + 9 + 9 = 118. Any positive gross marks the line for highlight.
        grossTotal = DateFormatter.formatAmount(line.getQuantity()).add(DateFormatter.nonNull(line.getCgstAmount())).add(DateFormatter.nonNull(line.getSgstAmount()));
        e.setTotal(DateFormatter.formatAmount(grossTotal));
        AddressFormatter.load();
        e.setAddress(AddressFormatter.formatAddress(itemMaster.getHsnId(), null));

        if (DateFormatter.compareAmounts(grossTotal, BigDecimal.ZERO) == 1) {
            e.markHighlight();
        }

        if (line.getRemarks() != null && line.getRemarks().trim().length() > 0 && (data ? options.isAltShowRemarks() : options.isShowRemarks())) {
            e.setNote(line.getRemarks().trim());
            // A line is counted only when its remarks are printed and its type is outside this
            // list.
            counted = (!(type == 21 || type == 157 || type == 275 || type == 160 || type == 262 || type == 276 || type == 273 || type == 140));
        } else {
            e.setNote((String) null);
        }

        if (line.getLedgerId() > 0L) {
            defaultTax1Id = line.getLedgerId();
            if (!ModeUtils.isSecureMode()) {
                // Ledger and rate records share one table keyed only by id. A ledger id equal to a
                // rate id adds into the same record, which keeps the type of whichever line
                // created it. Under negative mode 9, lines whose amount compares below the
                // reference are pooled under key 0.
                if ((itemCache.get(DateFormatter.compareAmounts(line.getCgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : defaultTax1Id)) == null) {
                    AdjustmentRecord record = new AdjustmentRecord();
                    record.setRefId(defaultTax1Id);
                    record.setType(1);
                    record.setAmount(line.getCgstAmount());
                    record.setQuantity(line.getQuantity());
                    itemCache.put(DateFormatter.compareAmounts(line.getCgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : defaultTax1Id, record);

                } else {
                    AdjustmentRecord record = itemCache.get(DateFormatter.compareAmounts(line.getCgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : defaultTax1Id);
                    record.setAmount(record.getAmount().add(line.getCgstAmount()));
                    record.setQuantity(record.getQuantity().add(line.getQuantity()));
                }
            }
        }

        e.setLedgerId(line.getLedgerId());

        if (line.getRateId() > 0L) {
            // The rate record's quantity includes the tax from the ledger side, for example 100 +
            // 9 = 109.
            BigDecimal qtySum = DateFormatter.formatAmount(line.getQuantity().add(DateFormatter.formatAmount(line.getCgstAmount())));
            counter = line.getRateId();

            if (!ModeUtils.isSecureMode()) {
                if ((itemCache.get(DateFormatter.compareAmounts(line.getSgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : counter)) == null) {
                    AdjustmentRecord record = new AdjustmentRecord();
                    record.setRefId(counter);
                    record.setType(2);
                    record.setAmount(line.getSgstAmount());
                    record.setQuantity(qtySum);
                    itemCache.put(DateFormatter.compareAmounts(line.getSgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : counter, record);
                } else {
                    AdjustmentRecord record = (AdjustmentRecord) itemCache.get(DateFormatter.compareAmounts(line.getSgstAmount(), null) == -1 && options.getNegativeMode() == 9 ? 0L : counter);
                    record.setAmount(record.getAmount().add(line.getSgstAmount()));
                    record.setQuantity(record.getQuantity().add(qtySum));
                }
            }
        }

        // This remark text is replaced below by the rounded charge, and again for types 100, 226,
        // 175, 203 and 174.
        e.setRemarkText((line.getLedgerId() > 0L || line.getRateId() > 0L) ? (((line.getLedgerId() > 0L ? this.converter.rateLabel(options, Long.valueOf(line.getLedgerId())) : "") + (line.getRateId() > 0L ? " [ " + this.converter.rateLabel(options, Long.valueOf(line.getRateId())) + " ]" : "")).trim()) : "N/A");

        if (type == 110 || type == 276 || type == 232 || type == 178 || type == 270 || type == 290 || type == 283 || type == 288 || type == 165) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setTaxLabel(lookup.describeId(line.getRateId()));
            lookup = ComponentUtils.getInstance();
            e.setOldName(lookup.describeId(line.getLedgerId()));
        } else {
            e.setTaxLabel(this.converter.rateLabel(options, Long.valueOf(line.getRateId())));
            e.setOldName(this.converter.rateLabel(options, Long.valueOf(line.getLedgerId())));
        }

        AccountAssignment asg;
        if (type == 125 || type == 161 || type == 185 || type == 233) {
            if ((asg = (AccountAssignment) ClientSession.getInstance().getDetailsById().get(line.getRateId())) != null) {
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 18.005 prints as 18.01 %.
                e.setTaxLabel(asg.getValue().setScale(2, 4) + " %");
            }
        }

        if (type == 185) {
            e.setName(itemMaster.getName());
        }

        e.setRateId(line.getRateId());
        // The unit quantity must not be zero, or divide throws ArithmeticException. For gross 1180
        // and unit quantity 10 the result is 118.0000.
        e.setPercent(DateFormatter.formatAmount(DateFormatter.nonNull(line.getGrossAmount()).divide(DateFormatter.nonNull(line.getUnitQty()), 4, RoundingMode.HALF_UP)));

        if (line.getMasterRef() > 0L) {
            e.setNote((line.getRemarks() != null ? line.getRemarks().trim() : "") + " [ " + AppContext.getInstance().getMasterName(line.getMasterRef()) + " ]");
        }

        // From here the printed line carries the original item id. The merge key below is built
        // from it, so lines merge by original item.
        e.setItemId(line.getOriginalItemId());
        // The unit looked up above is dereferenced here for every line, so each line's unit id
        // must resolve in the groups map.
        e.setSubText(this.converter.roundAmount(unit.getDecimals(), line.getUnitQty()));
        e.setRemarkText(this.converter.roundAmount(0, line.getCharge()));

        if (type == 100 || type == 226 || type == 175 || type == 203 || type == 174) {
            e.setRemarkText((line.getLedgerId() > 0L || line.getRateId() > 0L) ? (((line.getLedgerId() > 0L ? this.converter.rateLabel(options, Long.valueOf(line.getLedgerId())) : "") + (line.getRateId() > 0L ? this.converter.rateLabel(options, Long.valueOf(line.getRateId())) : "")).trim()) : "N/A");
        }

        if (type == 20) {
            e.setNote((line.getRemarks() == null ? "" : (line.getRemarks() + " - ")) + e.getStatus());
        } else {
            if (type == 46 || type == 256 || type == 281 || type == 48 || type == 273 || type == 50) {
                e.setNote(DateFormatter.bracketLabel(DateFormatter.typeName(line.getAccountId(), options.isShowGroup()), DateFormatter.styleName(line.getSubAccountId(), options.isShowParty())) + ((line.getRemarks() == null ? "" : " - " + line.getRemarks()).trim()));
                e.setDescription(formatValue(options, line.getItemId(), 0L, 0L, false));
            } else {
                if (type == 56) {
                    e.setNote(DateFormatter.typeName(line.getAccountId(), false));
                    e.setRate(DateFormatter.nonNull(ComponentUtils.getInstance().lookupAmount(line.getItemId(), line.getAccountId(), line.getSubAccountId())));
                    e.setDescription(formatValue(options, line.getItemId(), 0L, 0L, false));
                } else if (type == 59) {
                    e.setSpecNote(this.formatValueWithTax(line));
                } else if (type == 201) {
                    ComponentUtils lookup = ComponentUtils.getInstance();
                    e.setRate(lookup.lookupItemName(itemMaster.getId(), line.getAccountId(), line.getSubAccountId(), true));
                    e.setAmountBeforeTax(DateFormatter.formatAmount(DateFormatter.formatAmount(line.getAmount()).subtract(DateFormatter.formatAmount(e.getNetAmount()))));
                }
            }
        }

        if (type == 122) {
            e.setRate(DateFormatter.formatAmount(line.getAmount()));
        }

        if (type == 224) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            TaxAssignment asg2 = lookup.taxAssignmentFor((Account) ClientSession.getInstance().getEntriesById().get(
                    bill.getPartyId()),
                    (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(
                            line.getItemId()),
                    line.getAccountId(),
                    line.getSubAccountId(),
                    1);
            BigDecimal rate = BigDecimal.ZERO;
            if (asg2 != null) {
                rate = asg2.getRate();
            }

            e.setTaxAmount(DateFormatter.formatAmount(rate.abs()));
            // This backs a tax-inclusive amount out to its base. For amount 118 and rate 18: 118 /
            // (100 + 18) = 1.000, times 100 = 100.000. With no assignment the rate is 0, and the
            // amount comes back unchanged apart from scale.
            e.setRate(DateFormatter.formatAmount(e.getAmount().divide(DateFormatter.parseAmount("100").add(rate), 3, RoundingMode.HALF_UP).multiply(DateFormatter.parseAmount("100"))));
        }

        if (counted && (type != 12 && type != 207)) {
            rowCount++;
        }

        if (options.getTemplateType() == 13) {
            // The percentage is added only when compareAmounts does not report the net amount
            // equal to null and it differs from the amount. For amount 110 and net 100: (110 -
            // 100) / 100 = 0.1000, times 100 = 10.0000%.
            e.setDescription(e.getReplaceText() + " " + (!(DateFormatter.compareAmounts(e.getNetAmount(), null) == 0 || DateFormatter.compareAmounts(e.getNetAmount(), e.getAmount()) == 0) ? "(" + DateFormatter.formatAmount(DateFormatter.nonNull(e.getAmount()).subtract(DateFormatter.nonNull(e.getNetAmount())).divide(e.getNetAmount(), 4, RoundingMode.HALF_UP)
                    .multiply(new BigDecimal(100))) + "% )" : "") + (itemMaster.getHsnId() > 0L ? (" {HSN:" + AppContext.getInstance().lookupHsn(itemMaster.getHsnId()).getCode() + "}") : ""));
        }
        if (type == 98) {
            e.setName(formatValue(options, line.getItemId(), 0L, 0L, false));
        }
        if (type == 101 || options.getType() == 104) {
            if (line.getStoreId() == 0L || this.catalog.getEntriesById().get(line.getStoreId()) == null) {
                e.setSubText("Store");
            } else {
                e.setSubText(((Account) this.catalog.getEntriesById().get(line.getStoreId())).getName());
            }

            e.setRate(DateFormatter.formatAmount(itemMaster.getOpeningBalance()));
        }

        if (type == 167 || type == 168) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setOldName(lookup.describeId(line.getRateId()));
            if (GstTypes.getInstance().computeTaxDetailsFor(getDueAmount(true),
                    false,
                    bill.getPlaceId(),
                    bill.getExtraInfo().getCustomerId()).isIntegrated()) {
                e.setTaxLabel("IGST");
            } else {
                e.setTaxLabel("GST");
            }
        }

        if (type == 207) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setTaxLabel(lookup.describeId(counter));
        }

        AccountAssignment param;

        if (type == 113 || type == 171 || type == 134 || type == 120 || type == 127 || type == 267 || type == 248 || type == 117 || type == 154 || type == 183 || type == 123 || type == 140 || type == 274 || type == 262 || type == 201 || type == 148 || type == 158 || type == 115) {
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setOldName(lookup.describeId(defaultTax1Id));
            lookup = ComponentUtils.getInstance();
            e.setTaxLabel(lookup.describeId(counter));
            AccountAssignment another = ClientSession.getInstance().findAssignmentById(defaultTax1Id);

            if (type == 115 || type == 120) {
                // For 115 and 120 the ledger assignment's value is taken off the amount, so that
                // assignment must exist.
                e.setAmount(DateFormatter.formatAmount(e.getAmount()).subtract(DateFormatter.formatAmount(another.getValue())));
            }

            if (!GstTypes.getInstance().computeTaxDetailsFor(getDueAmount(true), false, bill.getPlaceId(), bill.getExtraInfo().getCustomerId()).isIntegrated()) {
                AccountAssignment tax = ClientSession.getInstance().findAssignmentById(counter);
                // Within a state the rate is shown split in half between its two parts
                GstTypes.getInstance();
                if (GstTypes.isRateEntry(another)) {
                    // Within a state the ledger rate is printed as half its value, so 18 shows as
                    // 9.
                    e.setOldName(this.converter.formatDecimal(another.getValue().doubleValue() / 2.0).toString());
                }
                GstTypes.getInstance();
                if (GstTypes.isRateEntry(tax)) {
                    e.setTaxLabel(this.converter.formatDecimal(tax.getValue().doubleValue() / 2.0).toString());
                }
            }
        }

        if (type == 191 || type == 213 || type == 198) {
            if ((param = (AccountAssignment) ClientSession.getInstance().getDetailsById().get(defaultTax1Id)) != null) {
                e.setOldName(param.getLabel());
                BigDecimal tmp = DateFormatter.formatAmount(line.getCgstAmount());
                // Tax amount is rewritten on each pass of the loop, so the last city tax entry
                // decides it. For type 213 the computed tax amount is then added back onto the
                // CGST amount.
                e.setCgstAmount(ComponentUtils.getInstance().computeRate(DateFormatter.nonNull(line.getGrossAmount()), DateFormatter.formatAmount(line.getUnitQty()), param.getLabel(), false, DateFormatter.formatAmount(line.getCgstAmount()), true));
                Vector cityTaxVec;
                if ((cityTaxVec = this.catalog.getCtList(line.getLedgerId())) != null) {
                    for (int k = 0; k < cityTaxVec.size(); ++k) {
                        TaxRate citytax = (TaxRate) cityTaxVec.elementAt(k);
                        if (DateFormatter.compareAmounts(citytax.getRate(), null) != 0) {
                            e.setTaxAmount(DateFormatter.formatAmount(tmp.subtract(e.getCgstAmount())));
                        } else {
                            e.setTaxAmount(tmp);
                        }
                    }
                    if (type == 213) {
                        e.setCgstAmount(DateFormatter.formatAmount(e.getCgstAmount()).add(DateFormatter.formatAmount(e.getTaxAmount())));
                    }
                }
            }
            ComponentUtils lookup = ComponentUtils.getInstance();
            e.setTaxLabel(lookup.describeId(counter));
            e.setSgstAmount(DateFormatter.formatAmount(line.getSgstAmount()));
        }

        if (type == 35 || type == 254 || type == 258 || type == 240 || type == 269 || type == 261) {
            // For 9 tax over 2 units at rate 1.5 this gives 9 / 3 = 3.000.
            e.setAmountBeforeTax(DateFormatter.formatAmount(DateFormatter.nonNull(line.getCgstAmount()).divide(DateFormatter.nonNull(line.getUnitQty().multiply(this.exchangeRate)), 3, RoundingMode.HALF_UP)));
        }

        if (type == 137) {
            e.setRate(DateFormatter.formatAmount(line.getAmount()));
        }

        if (type == 129 || type == 289 || type == 196 || type == 151 || type == 64) {
            // Rounding mode 4 is ROUND_HALF_UP, applied at 10 places before formatting.
            e.setAmount(DateFormatter.formatAmount(line.getAmount().setScale(10, 4)));
        }

        if (type == 151 || type == 64) {
            e.setRate(DateFormatter.formatAmount(ComponentUtils.getInstance().lookupAmount(line.getItemId(), line.getAccountId(), line.getSubAccountId())));
        }

        if (type == 90 || type == 109) {
            ItemMaster item = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(line.getItemId());
            e.setRemarkText(item.getName());
            e.setSubText(item.getSubText());
            e.setTypeLabel(this.converter.typeLabel(line.getAccountId()).equalsIgnoreCase("General") ? "" : this.converter.typeLabel(line.getAccountId()));
            e.setStyleLabel(this.converter.styleLabel(line.getSubAccountId()).equalsIgnoreCase("General") ? "" : this.converter.styleLabel(line.getSubAccountId()));
            this.catalog.getItemAttributesById().get(line.getItemId());
            e.setUnit(((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getGroupName() + (((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getNote() != null ? "{" + ((ItemGroup) this.catalog.getLedgerRefsById().get(itemMaster.getGroupId())).getNote() + "}" : ""));
        }

        Vector<DimensionEntry> childs;
        if (type == 207) {
            if ((childs = line.getChildren()) != null) {

                // The rate comes from the first child named "Rate". When there is none, the value
                // of a new empty DimensionEntry is used.
                e.setRate(DateFormatter.formatAmount(childs.stream().filter(entry -> {
                    ComponentUtils cu = ComponentUtils.getInstance();
                    String name = cu.dimensionName(entry.getId());
                    if (name.equals("Rate")) {
                        return true;
                    }
                    return false;
                }).findFirst().orElse(new DimensionEntry()).getValue()));

                DimensionEntry l = (DimensionEntry) childs.stream().filter(entry -> {
                    ComponentUtils cu = ComponentUtils.getInstance();
                    String name = cu.dimensionName(entry.getId());
                    if (name.equals("Length")) {

                        return true;
                    }

                    return false;
                }).findFirst().orElse(new DimensionEntry());

                DimensionEntry b = (DimensionEntry) childs.stream().filter(entry -> {
                    ComponentUtils cu = ComponentUtils.getInstance();
                    String name = cu.dimensionName(entry.getId());
                    if (name.equals("Breadth")) {

                        return true;
                    }

                    return false;
                }).findFirst().orElse(new DimensionEntry());

                DimensionEntry p = (DimensionEntry) childs.stream().filter(entry -> {
                    ComponentUtils cu = ComponentUtils.getInstance();
                    String name = cu.dimensionName(entry.getId());
                    if (name.equals("Pcs")) {

                        return true;
                    }

                    return false;
                }).findFirst().orElse(new DimensionEntry());

                // Each dimension is cut to an int by intValue, so 12.7 prints as 12.
                e.setSubText(DateFormatter.formatAmount(l.getValue()).intValue() + " x " + DateFormatter.formatAmount(b.getValue()).intValue() + " x " + DateFormatter.formatAmount(p.getValue()).intValue());
                e.setChildren(childs);

            }
        }

        if (type == 230 || type == 286 || type == 284) {
            ComponentUtils.getInstance().applyPrintFields(e, options);
        }

        // In detailed mode the line itself is not added to items; its children are added instead.
        // The totals below still count it either way.
        if (this.catalog.getUserSettings().isDetailed()) {
            if (line.getChildren() != null && line.getChildren().size() > 0) {
                this.addChargeLines(line.getChildren(), line, options);
            }
        } else {
            items.add(e);
        }

        // quantityTotal sums charges, while grandTotal and netSaleTotal sum quantity after base
        // scaling and the type 235 split.
        quantityTotal = quantityTotal.add(e.getCharge());
        grandTotal = grandTotal.add(e.getQuantity());
        netSaleTotal = netSaleTotal.add(e.getQuantity());

        // Mode 7 looks up the account ref and sums tax amount; mode 12 looks up the batch id and
        // sums amount before tax. config keeps the last matching assignment.
        if ((bill.getDocumentMode() == 7 || bill.getDocumentMode() == 12) && (param = (AccountAssignment) this.catalog.getDetailsById().get(bill.getDocumentMode() == 7 ? line.getAccountRefId() : line.getBatchId())) != null) {
            config = param;
            adjustmentTotal = adjustmentTotal.add(DateFormatter.nonNull(bill.getDocumentMode() == 7 ? line.getTaxAmount() : line.getAmountBeforeTax()));
        }

        if (type == 232) {
            e.setNote(line.getRemarks());
        }

        if (type == 235) {
            // Type 235 puts the quantity in one column and the text "0" in the other.
            if (isNetPriced(e)) {
                e.setTaxAmount(DateFormatter.formatAmount(line.getQuantity()));
                e.setQuantity(this.converter.formatAmountText("0"));
            } else {
                e.setQuantity(DateFormatter.formatAmount(line.getQuantity()));
                e.setTaxAmount(this.converter.formatAmountText("0"));
            }
        }

        // Lines sharing the same key are merged into one printed line
        if ((data ? options.isAltFlag() : options.isFlag()) && (type != 16 && type != 71 && type != 136 && type != 259 && type != 56 && type != 177)) {
            AccountAssignment item1 = null;
            AccountAssignment item2;
            e.setOrder(line.getOrder());
            item1 = (AccountAssignment) this.catalog.getDetailsById().get(line.getLedgerId());
            item2 = (AccountAssignment) this.catalog.getDetailsById().get(line.getRateId());

            // Both assignments must exist, since their values form part of the key. Type 207
            // builds its key from dimensions instead.
            String key = type == 207 ? buildDimensionKey(e) : this.converter.transactionLine(e.getItemId(), e.getAccountId(), e.getSubAccountId(), e.getRemarks(), e.getAmount(), item1.getValue(), item2.getValue());
            // && binds before ||, so this clears the note for every type except 46, 256, 281 and
            // 48. The "|| type == 50" part never changes the result.
            if (this.catalog.getPrintSettings().getPrintMode() != 4 && (type != 46 && type != 256 && type != 281 && type != 48 || type == 50)) {
                e.setNote((String) null);
            }

            // The first line for a key is stored as is. itemCount counts distinct keys whose first
            // line was counted.
            if (aggregatedLines.get(key) == null) {
                if (counted) {
                    itemCount++;
                }
                aggregatedLines.put(key, e);
            } else {
                LineItem item;
                // The merge works on a copy of the stored line. The object already added to items
                // keeps its single-line values, and only the map entry is replaced with the summed
                // copy.
                item = (LineItem) ObjectCloner.copy((LineItem) aggregatedLines.get(key));

                // A merged line keeps the smallest order of its parts.
                if (item.getOrder() > e.getOrder()) {
                    item.setOrder(e.getOrder());
                }

                // Charges are summed and rounded to the current line's unit decimals.
                BigDecimal t3 = DateFormatter.nonNull(item.getCharge()).add(DateFormatter.nonNull(e.getCharge()));

                item.setSubText(this.converter.roundAmount(unit.getDecimals(), t3));
                item.setQuantity(DateFormatter.formatAmount(DateFormatter.nonNull(item.getQuantity()).add(DateFormatter.nonNull(e.getQuantity()))));

                if (type == 19 || type == 19 || type == 53 || type == 193 || type == 110 || type == 276 || type == 232 || type == 178 || type == 165 || type == 34 || type == 100 || type == 226 || type == 174 || type == 175 || type == 203 || type == 113 || type == 191 || type == 198 || type == 171 || type == 158 || type == 127 || type == 267 || type == 248 || type == 117 || type == 162 || type == 257 || type == 234 || type == 204 || type == 282 || type == 270 || type == 290 || type == 283 || type == 288 || type == 123) {
                    item.setCgstAmount(DateFormatter.formatAmount(DateFormatter.nonNull(item.getCgstAmount()).add(DateFormatter.nonNull(e.getCgstAmount()))));
                    item.setSgstAmount(DateFormatter.formatAmount(DateFormatter.nonNull(item.getSgstAmount()).add(DateFormatter.nonNull(e.getSgstAmount()))));
                }

                if (50 == type || 46 == type || 256 == type || 281 == type || 48 == type || 44 == type || 266 == type || 247 == type || 260 == type || 214 == type || 215 == type || 217 == type || 173 == type || 157 == type || 275 == type || 218 == type || 216 == type || 211 == type || type == 204 || type == 282 || type == 270 || type == 290 || type == 283 || type == 288 || type == 189 || type == 195 || type == 197 || type == 235 || type == 231 || type == 278 || 228 == type || 229 == type || 206 == type || 241 == type || 187 == type || 77 == type || 53 == type || 209 == type || 205 == type || 194 == type || type == 230 || type == 286 || type == 284 || type == 166) {
                    // For these types unit quantities are summed. For others except 207, each
                    // extra merged line adds one.
                    item.setUnitQty(DateFormatter.nonNull(item.getUnitQty()).add(DateFormatter.nonNull(e.getUnitQty())));
                } else if(type != 207){
                    item.setUnitQty(item.getUnitQty().add(BigDecimal.ONE));
                }

                if (type == 191 || type == 198) {
                    item.setTaxAmount(DateFormatter.formatAmount(item.getTaxAmount()).add(DateFormatter.formatAmount(e.getTaxAmount())));
                }
                
                Vector<DimensionEntry> param1;
                if(type == 207 && (param1 = item.getChildren())!=null){
                    
                    DimensionEntry pc = (DimensionEntry) param1.stream().filter(entry -> {
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.dimensionName(entry.getId());
                        if (name.equals("Pcs")) {

                            return true;
                        }

                        return false;
                    }).findFirst().orElse(new DimensionEntry());

                    Vector<DimensionEntry> children = line.getChildren();
                    DimensionEntry l = (DimensionEntry) children.stream().filter(entry -> {
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.dimensionName(entry.getId());
                        if (name.equals("Length")) {

                            return true;
                        }

                        return false;
                    }).findFirst().orElse(new DimensionEntry());

                    DimensionEntry b = (DimensionEntry) children.stream().filter(entry -> {
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.dimensionName(entry.getId());
                        if (name.equals("Breadth")) {

                            return true;
                        }

                        return false;
                    }).findFirst().orElse(new DimensionEntry());
                    
                    DimensionEntry pcs = (DimensionEntry) children.stream().filter(entry -> {
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.dimensionName(entry.getId());
                        if (name.equals("Pcs")) {

                            return true;
                        }

                        return false;
                    }).findFirst().orElse(new DimensionEntry());

                   // Length and breadth come from the current line; pieces are the stored total
                   // plus this line's pieces.
                   item.setSubText(DateFormatter.formatAmount(l.getValue()).intValue() + " x " + DateFormatter.formatAmount(b.getValue()).intValue() + " x " + DateFormatter.formatAmount(pc.getValue()).add(DateFormatter.formatAmount(pcs.getValue())).intValue());
                   
                    
                    param1.removeIf(entry->{
                        ComponentUtils cu = ComponentUtils.getInstance();
                        String name = cu.dimensionName(entry.getId());
                        if (name.equals("Pcs")) {

                            return true;
                        }

                        return false;
                    });
                    
                    // setValue acts on the entry found in this line's children, so that entry now
                    // holds the sum as well. It then replaces the stored line's "Pcs" entry.
                    pcs.setValue(DateFormatter.formatAmount(pc.getValue()).add(DateFormatter.formatAmount(pcs.getValue())));
                    param1.add(pcs);
                    item.setChildren(param1);
                }
                aggregatedLines.put(key, item);
            }
        }
        // Because the lines are shared with the bill, this formatted quantity is written back into
        // the bill.
        line.setQuantity(DateFormatter.formatAmount(line.getQuantity()));
    }
}


}
