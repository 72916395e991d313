package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;
import com.as.common.AdjustmentRecord;
import com.as.common.Category;
import com.as.common.ItemUnit;
import com.as.common.LineItem;
import com.as.common.ReportConfig;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.Bill2;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.PrintOptions;
import com.as.common.utils.StringUtils;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Turns a bill's lines into printable rows in items. Lines whose key matches merge into one row,
 * and that row's amounts and quantities are summed.
 */
public class DocumentLineBuilder {
    private Vector items;
    private Hashtable<Long, AdjustmentRecord> itemCache = null;
    private DateFormatter converter;
    private ClientSession catalog = null;
    private Bill2 document = null;
    private long counter;
    private int itemCount = 0;
    private int rowCount = 0;
    private BigDecimal grandTotal = BigDecimal.ZERO;
    private BigDecimal adjustmentsAmount = null;
    private BigDecimal adjustmentTotal = null;
    private ReportConfig config;
    /**
     * Builds one row per item, options, rate and note, in sorted order, and adds each line's
     * amount to grandTotal.
     */
    private void buildSummaryLines(final Bill2 bill2, final PrintOptions printOptions) {
        this.itemCount = 0;
        this.rowCount = 0;
        this.items = new Vector();
        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;
        final BigDecimal adjustment = BigDecimal.ZERO;
        final Vector<LineItem> lineItems;
        // Collections.sort is stable. This label sort only orders lines that NameComparator ranks
        // equal, and the second sort sets the main order.
        Collections.sort(lineItems = bill2.getLineItems(), (o1, o2) -> (this.converter.itemLabelWithOptions(o1.getItemId(), o1.getCategoryId(), o1.getSubCategoryId())).compareTo(this.converter.itemLabelWithOptions(o2.getItemId(), o2.getCategoryId(), o2.getSubCategoryId())));
        Collections.sort(lineItems, new NameComparator(this));
        final Hashtable ht = new Hashtable();
        for (final LineItem lineItem : lineItems) {
            final ItemMaster itemMaster = (ItemMaster)this.catalog.getVoucherItemsById().get(lineItem.getItemId());
            final ItemUnit unitLabel = (ItemUnit)this.catalog.getGroupsById().get(lineItem.getUnitId());
            // A null remark becomes an empty note, so lines with null and with empty remarks get
            // the same key and merge.
            lineItem.setNote((lineItem.getRemarks() != null) ? lineItem.getRemarks() : "");
            // lines with the same item, options, rate and note are merged into one
            final String key = lineItem.getItemId() + "#" + lineItem.getCategoryId() + "#" + lineItem.getSubCategoryId() + "#" + lineItem.getRate() + "#" + lineItem.getNote();
            if (ht.get(key) != null) {
                final LineItem li;
                (li = (LineItem)ht.get(key)).setRemarks(li.getRemarks() + " + " + this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity()));
                li.setAmount(li.getAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                li.setQuantity(li.getQuantity().add(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity())));
                li.setAltQuantity(li.getAltQuantity().add(this.converter.roundAmount(0, lineItem.getQuantity())));
                li.setNetAmount(li.getNetAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                // grandTotal is not reset in this method, so it adds onto whatever total it held
                // before the call.
                this.grandTotal = this.grandTotal.add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
            }
            else {
                final LineItem lineItem2;
                (lineItem2 = new LineItem()).setItemDescription(this.formatValue(printOptions, lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getSubCategoryId(), false));
                lineItem2.setAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                // Quantity and alt quantity swap roles. The row's quantity is the line's alt
                // quantity rounded to the unit's decimal places, and the row's alt quantity is the
                // line's quantity rounded to 0 places.
                lineItem2.setQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity()));
                lineItem2.setAltQuantity(this.converter.roundAmount(0, lineItem.getQuantity()));
                lineItem2.setNetAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                lineItem2.setNote(lineItem.getNote());
                lineItem2.setRemarks((lineItem.getRemarks() == null) ? String.valueOf(lineItem2.getQuantity()) : (lineItem.getRemarks() + "- " + lineItem2.getQuantity()));
                lineItem2.setDiscount(BigDecimal.ZERO);
                lineItem2.setExpenseAmount(BigDecimal.ZERO);
                lineItem2.setGroupName(((ItemGroup) catalog.getLedgerRefsById().get(Long.valueOf(itemMaster.getGroupId()))).getGroupName());
                // these reports keep the tax stored on the line
                if (printOptions.getReportId() == 94 || printOptions.getReportId() == 165 || printOptions.getReportId() == 178 || printOptions.getReportId() == 232 || printOptions.getReportId() == 110 || printOptions.getReportId() == 276) {
                    lineItem2.setTaxAmount(lineItem.getTaxAmount());
                }
                else {
                    // Other reports look the tax up by account, item and voucher date. A merged
                    // row keeps the first line's tax, because tax is not added on merge.
                    final long accountId = bill2.getAccountId();
                    itemMaster.getGroupId();
                    lineItem2.setTaxAmount(this.lookupTaxAmount(accountId, lineItem.getItemId(), bill2.getVoucherDate()));
                }
                lineItem2.setItemId(lineItem.getItemId());
                lineItem2.setCategoryId(lineItem.getCategoryId());
                lineItem2.setSubCategoryId(lineItem.getSubCategoryId());
                lineItem2.setTag(lineItem.getTag());
                if (printOptions != null && printOptions.isShowUnitName()) {
                    // Unit id 21 takes its name from the item master rather than from the unit
                    // record.
                    if (lineItem.getUnitId() == 21L) {
                        lineItem2.setUnitName(itemMaster.getUnitName());
                    }
                    else {
                        lineItem2.setUnitName(unitLabel.getUnitName());
                    }
                }
                lineItem2.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
                // adjustment is always zero here, so every row's adjustment amount is zero.
                lineItem2.setAdjustmentAmount(AdcNumberFormatter.getDefault().setAmount(adjustment));
                lineItem2.setUnitId(lineItem.getUnitId());
                lineItem2.setRateId(lineItem.getRateId());
                lineItem2.setBatchNo(lineItem.getBatchNo());
                // This replaces the remarks built above with the reference and its date. Later
                // merges still append " + quantity" to this text.
                if (printOptions.isAppendReference()) {
                    lineItem2.setRemarks(lineItem.getReference() + " " + lineItem.getReferenceDate());
                }
                ht.put(key, lineItem2);
                // Rows are added when their key is first met. The output keeps the sorted order of
                // first occurrences and needs no final sort.
                this.items.add(lineItem2);
                this.grandTotal = this.grandTotal.add(lineItem2.getAmount());
            }
        }
    }

    /**
     * Builds one row per item code, category, subcategory, tag and rate, summing amount,
     * quantities, discount, expense and net amount. It leaves grandTotal unchanged.
     */
    private void buildMergedLines(final Bill2 bill2, final PrintOptions printOptions) {
        this.items = new Vector();
        final Hashtable ht = new Hashtable();
        final Vector<LineItem> lineItems = bill2.getLineItems();
        for (final LineItem lineItem : lineItems) {
            // Format 259 sets the subcategory to zero on the line object itself before the key is
            // built. Lines that differ only in subcategory then merge, and the line keeps the zero
            // after this call.
            if (printOptions.getFormatId() == 259) {
                lineItem.setSubCategoryId(0L);
            }
            final ItemMaster itemMaster = (ItemMaster)this.catalog.getVoucherItemsById().get(lineItem.getItemId());
            final ItemUnit unitLabel = (ItemUnit)this.catalog.getGroupsById().get(lineItem.getUnitId());
            // The key uses the item code, not the item id, so items that share a code merge into
            // one row.
            final String key = itemMaster.getCode() + ";" + lineItem.getCategoryId() + ";" + lineItem.getSubCategoryId() + ";" + lineItem.getTag() + ";" + lineItem.getRate();
            LineItem li;
            if ((li = (LineItem)ht.get(key)) != null) {
                li.setAmount(li.getAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                li.setAltQuantity(li.getAltQuantity().add(this.converter.roundAmount(0, lineItem.getQuantity())));
                li.setDiscount(li.getDiscount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount())));
                li.setExpenseAmount(li.getExpenseAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount())));
                li.setQuantity(li.getQuantity().add(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity())));
                li.setNetAmount(li.getNetAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                // The key already fixes the rate text, so this keeps the same rate. Remarks and
                // rate names stay those of the first line.
                li.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
                continue;
            }
            (li = new LineItem()).setItemDescription(this.formatValue(printOptions, lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getSubCategoryId(), false));
            li.setAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
            li.setTag(lineItem.getTag());
            li.setAltQuantity(this.converter.roundAmount(0, lineItem.getQuantity()));
            li.setRemarks((printOptions.isShowRemarks() ? StringUtils.normalize(lineItem.getRemarks()) : ""));
            li.setDiscount(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount()));
            li.setExpenseAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount()));
            li.setQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity()));
            li.setItemId(lineItem.getItemId());
            li.setCategoryId(lineItem.getCategoryId());
            li.setSubCategoryId(lineItem.getSubCategoryId());
            li.setRateName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getRateId())));
            li.setOldName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getOldRateId())));
            li.setNetAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
            if(printOptions.getReportId() ==86)
            {
            	// The description is "N/A" when neither rate id is positive. Otherwise it is the
            	// old rate label followed by the new one in brackets: old only gives "Old", new
            	// only gives "[ New ]" after the trim, and both give "Old [ New ]".
            	li.setRateDescription((lineItem.getOldRateId()<=0 && lineItem.getRateId()<=0)?"N/A":(((lineItem.getOldRateId() > 0) ? this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getOldRateId())) : "")+((lineItem.getRateId() > 0) ? " [ "+this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getRateId()))+" ]" : "")).trim());
            }
            if (printOptions != null && printOptions.isShowUnitName()) {
                if (lineItem.getUnitId() == 21L) {
                    li.setUnitName(itemMaster.getUnitName());
                }
                else {
                    li.setUnitName(unitLabel.getUnitName());
                }
            }
            li.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
            li.setUnitId(lineItem.getUnitId());
            ht.put(key, li);
        }
        // Hashtable enumeration order is unspecified, so the sort below fixes the printed order.
        final Enumeration elements = ht.elements();
        while (elements.hasMoreElements()) {
            this.items.add(elements.nextElement());
        }
        Collections.sort(this.items, new RankThenLabelComparator(this));
    }

    /**
     * Groups lines by brand and by either rate name or print name. It works on copies of the lines
     * and does not add to grandTotal.
     */
    private void buildGroupedByName(final Bill2 bill2, final PrintOptions printOptions) {
        final Hashtable ht = new Hashtable();
        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;
        final BigDecimal adjustment = BigDecimal.ZERO;
        for (final LineItem source : (Vector<LineItem>) bill2.getLineItems()) {
            // work on a copy so the bill's own lines stay untouched
            final LineItem lineItem = (LineItem) WindowPlacement.deepCopy(source);
            final ItemMaster itemMaster = (ItemMaster)this.catalog.getVoucherItemsById().get(lineItem.getItemId());
            final ItemUnit unitLabel = (ItemUnit)this.catalog.getGroupsById().get(lineItem.getUnitId());
            // On the copy, quantity and alt quantity are swapped before keying, both rounded to
            // the unit's decimal places. The row's alt quantity is then rounded again to 0 places.
            final BigDecimal roundAmount = this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity());
            lineItem.setAltQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getQuantity()));
            lineItem.setQuantity(roundAmount);
            lineItem.setTag(lineItem.getTag());
            lineItem.setRateName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getRateId())));
            String key;
            // Format or report 125 groups by brand and rate name, and the rest group by brand and
            // print name. An item without a brand gives a key starting with ";", so those items
            // group by the second part alone.
            if (printOptions.getFormatId() == 125 || printOptions.getReportId() == 125) {
                key = (((itemMaster.getBrandId() > 0L) ? AppContext.getInstance().findBrand(Long.valueOf(itemMaster.getBrandId())).getName() : "") + ";" + lineItem.getRateName() + ";");
            }
            else {
                key = (((itemMaster.getBrandId() > 0L) ? AppContext.getInstance().findBrand(Long.valueOf(itemMaster.getBrandId())).getName() : "") + ";" + itemMaster.getPrintName() + ";");
            }
            LineItem li;
            if ((li = (LineItem)ht.get(key)) != null) {
                // Net amount and tax are never set on these rows. Remarks stay those of the first
                // line in the group.
                li.setAmount(li.getAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                li.setQuantity(li.getQuantity().add(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getQuantity())));
                li.setAltQuantity(li.getAltQuantity().add(this.converter.roundAmount(0, lineItem.getAltQuantity())));
                li.setExpenseAmount(li.getExpenseAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount())));
                li.setDiscount(li.getDiscount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount())));
            }
            else {
                (li = new LineItem()).setItemDescription(this.formatValue(printOptions, lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getSubCategoryId(), false));
                li.setAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                li.setQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getQuantity()));
                li.setAltQuantity(this.converter.roundAmount(0, lineItem.getAltQuantity()));
                li.setRemarks((lineItem.getRemarks() == null) ? "" : lineItem.getRemarks());
                li.setDiscount(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount()));
                li.setExpenseAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount()));
                li.setBrandId(itemMaster.getBrandId());
                li.setBrandName((itemMaster.getBrandId() > 0L) ? AppContext.getInstance().findBrand(Long.valueOf(itemMaster.getBrandId())).getName() : "");
                li.setGroupName(((ItemGroup) catalog.getLedgerRefsById().get(Long.valueOf(itemMaster.getGroupId()))).getGroupName());
                li.setItemId(lineItem.getItemId());
                if (printOptions != null && printOptions.isShowUnitName()) {
                    if (lineItem.getUnitId() == 21L) {
                        li.setUnitName(itemMaster.getUnitName());
                    }
                    else {
                        li.setUnitName(unitLabel.getUnitName());
                    }
                }
                li.setCategoryId(lineItem.getCategoryId());
                li.setSubCategoryId(lineItem.getSubCategoryId());
                li.setRateName(lineItem.getRateName());
                li.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
                li.setAdjustmentAmount(AdcNumberFormatter.getDefault().setAmount(adjustment));
                li.setUnitId(lineItem.getUnitId());
                li.setDisplayName(itemMaster.getPrintName());
                if (printOptions.isAppendCategoryDescription() && li.getCategoryId() > 0L) {
                    final String description;
                    // The category description is appended after a space only when it is
                    // non-empty. Categories with id 0 or less are skipped by the check above.
                    if ((description = ((Category)this.catalog.getAccountsById().get(li.getCategoryId())).getDescription()) != null && !description.isEmpty()) {
                        li.setDisplayName(((li.getDisplayName() != null) ? li.getDisplayName() : "") + " " + description);
                    }
                }
                ht.put(key, li);
            }
        }
        // This clears and refills the existing vector, so items must already be non-null. No sort
        // follows, so row order is the Hashtable's unspecified order.
        this.items.clear();
        final Enumeration elements = ht.elements();
        while (elements.hasMoreElements()) {
            this.items.add(elements.nextElement());
        }
    }
    
    /**
     * Key from the item label, the first "Length" and "Breadth" attribute values and the rate,
     * e.g. "label;2.5;3;rate;". Attribute names must match exactly, case included. With no
     * attribute vector, both sizes stay zero, giving "label;0;0;rate;".
     */
    private String buildDimensionKey(LineItem lineItem) {
	    BigDecimal length = BigDecimal.ZERO;
	    BigDecimal breadth = BigDecimal.ZERO;

	    Vector<AttributeValue> components = lineItem.getAttributes();
	    if (components != null) {
	        AttributeValue lengthComp = components.stream()
	            .filter(component -> {
	                ComponentUtils.ensureLoaded();
	                return ComponentUtils.getAttributeName(Long.valueOf(component.getAttributeId())).equals("Length");
	            })
	            .findFirst()
	            .orElse(new AttributeValue());
	        length = AdcNumberFormatter.getDefault().setAmount(lengthComp.getValue());

	        AttributeValue breadthComp = components.stream()
	            .filter(component -> {
	                ComponentUtils.ensureLoaded();
	                return ComponentUtils.getAttributeName(Long.valueOf(component.getAttributeId())).equals("Breadth");
	            })
	            .findFirst()
	            .orElse(new AttributeValue());
	        breadth = AdcNumberFormatter.getDefault().setAmount(breadthComp.getValue());
	    }


    	return converter.itemLabelWithOptions(
    		    lineItem.getItemId(),
    		    lineItem.getCategoryId(),
    		    lineItem.getSubCategoryId()
    		) + ";" + length + ";" + breadth + ";" + lineItem.getRate() + ";";
	}
    /**
     * Builds one row per item code, category, subcategory, rate id and old rate id. Each line's
     * amount is added to grandTotal, which this method does not reset.
     */
    private void buildMergedByItem(final Bill2 bill2, final PrintOptions printOptions) {
        this.itemCount = 0;
        this.rowCount = 0;
        this.items = new Vector();
        final Hashtable<String, LineItem> ht = new Hashtable<String, LineItem>();
        this.adjustmentTotal = BigDecimal.ZERO;
        this.config = null;
        final BigDecimal adjustment = BigDecimal.ZERO;
        for (final LineItem lineItem : (Vector<LineItem>) bill2.getLineItems()) {
            final ItemMaster itemMaster = (ItemMaster)this.catalog.getVoucherItemsById().get(lineItem.getItemId());
            final ItemUnit unitLabel = (ItemUnit)this.catalog.getGroupsById().get(lineItem.getUnitId());
            // The rate amount is not part of this key, so lines at different rates can merge, and
            // the row shows the first line's rate.
            final String key = itemMaster.getCode() + ";" + lineItem.getCategoryId() + ";" + lineItem.getSubCategoryId() + ";" + lineItem.getRateId() + ";" + lineItem.getOldRateId();
            LineItem li;
            if ((li = ht.get(key)) != null) {
                // Remarks are joined with a space and trimmed, so a null or empty remark adds
                // nothing. "A" then null gives "A", and "A" then "B" gives "A B".
                li.setRemarks((li.getRemarks() + " " + ((lineItem.getRemarks() == null) ? "" : lineItem.getRemarks())).trim());
                li.setAmount(li.getAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                li.setDiscount(li.getDiscount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount())));
                li.setExpenseAmount(li.getExpenseAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount())));
                li.setQuantity(li.getQuantity().add(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity())));
                li.setAltQuantity(li.getAltQuantity().add(this.converter.roundAmount(0, lineItem.getQuantity())));
                li.setNetAmount(li.getNetAmount().add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount())));
                this.grandTotal = this.grandTotal.add(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
            }
            else {
                (li = new LineItem()).setItemDescription(this.formatValue(printOptions, lineItem.getItemId(), lineItem.getCategoryId(), lineItem.getSubCategoryId(), false));
                li.setAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                li.setQuantity(this.converter.roundAmount(unitLabel.getDecimalPlaces(), lineItem.getAltQuantity()));
                li.setTag(lineItem.getTag());
                li.setAltQuantity(this.converter.roundAmount(0, lineItem.getQuantity()));
                li.setNetAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getAmount()));
                li.setRemarks((lineItem.getRemarks() == null) ? "" : lineItem.getRemarks());
                li.setDiscount(AdcNumberFormatter.getDefault().setAmount(lineItem.getDiscount()));
                li.setExpenseAmount(AdcNumberFormatter.getDefault().setAmount(lineItem.getExpenseAmount()));
                li.setGroupName(((ItemGroup) catalog.getLedgerRefsById().get(Long.valueOf(itemMaster.getGroupId()))).getGroupName());
                // these reports keep the tax stored on the line
                if (printOptions.getReportId() == 94 || printOptions.getReportId() == 165 || printOptions.getReportId() == 178 || printOptions.getReportId() == 232 || printOptions.getReportId() == 110 || printOptions.getReportId() == 276) {
                    li.setTaxAmount(lineItem.getTaxAmount());
                }
                else {
                    final long accountId = bill2.getAccountId();
                    itemMaster.getGroupId();
                    li.setTaxAmount(this.lookupTaxAmount(accountId, lineItem.getItemId(), bill2.getVoucherDate()));
                }
                li.setItemId(lineItem.getItemId());
                li.setCategoryId(lineItem.getCategoryId());
                li.setSubCategoryId(lineItem.getSubCategoryId());
                if (printOptions != null && printOptions.isShowUnitName()) {
                    if (lineItem.getUnitId() == 21L) {
                        li.setUnitName(itemMaster.getUnitName());
                    }
                    else {
                        li.setUnitName(unitLabel.getUnitName());
                    }
                }
                li.setRate(AdcNumberFormatter.getDefault().setAmount(lineItem.getRate()));
                li.setAdjustmentAmount(AdcNumberFormatter.getDefault().setAmount(adjustment));
                li.setUnitId(lineItem.getUnitId());
                li.setRateId(lineItem.getRateId());
                li.setBatchNo(lineItem.getBatchNo());
                li.setRateName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getRateId())));
                li.setOldName(this.converter.rateLabel(printOptions, Long.valueOf(lineItem.getOldRateId())));
                ht.put(key, li);
                this.grandTotal = this.grandTotal.add(li.getAmount());
            }
        }
        // Hashtable enumeration order is unspecified, so the sort below fixes the printed order.
        final Enumeration<LineItem> elements = ht.elements();
        while (elements.hasMoreElements()) {
            this.items.add(elements.nextElement());
        }
        Collections.sort(this.items, new MultiKeyComparator(this));
    }
	
}
