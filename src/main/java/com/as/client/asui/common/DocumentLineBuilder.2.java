package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.AccountAssignment;
import com.as.common.CachedRecord;
import com.as.common.Category;
import com.as.common.InvoiceItem;
import com.as.common.ItemGroupRecord;
import com.as.common.LineItem;
import com.as.common.messages.Bill;
import com.as.common.messages.Bill2;
import com.as.common.messages.ItemGroup2;
import com.as.common.messages.PrintOptions;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.Vector;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Builds the line rows for a bill and fills the Jasper report for it. State such as items,
 * caption, copyMode and reportName lives in fields, so each call to printSale depends on what
 * earlier steps, and earlier calls on the same instance, left behind.
 */
public class DocumentLineBuilder {

    private Vector items;
    private Hashtable<Long, CachedRecord> cachedRecords = null;
    private DateFormatter converter;
    private ClientSession catalog = null;
    private Bill2 document = null;
    private Vector extraItems = null;
    private boolean alternateLayout = false;
    private long counter;
    private BigDecimal grandTotal = BigDecimal.ZERO;
    private BigDecimal balanceAmount = BigDecimal.ZERO;
    private String label = null;
    private BigDecimal discount = null;
    private BigDecimal adjustment = null;
    private BigDecimal adjustmentsAmount = null;
    private BigDecimal adjustmentTotal = null;
    private BigDecimal scaleFactor = BigDecimal.ONE;
    private Hashtable<String, LineItem> aggregatedLines = null;
    private AccountAssignment assignment;
    private StringBuffer summaryText;

    private int pageCount;
    private int copyIndex;
    private int copyMode = 0;

    private PrintOptions printOptions;
    private String caption = null;
    private String reportName;
    private StringBuffer headerText;
    private StringBuffer detailText;
    private StringBuffer noteText;
    private StringBuffer taxText;
    private StringBuffer totalText;

    /**
     * Picks and orders the rows for the print type, builds the report parameters, and fills the
     * report. Extra copies and an optional summary are appended as pages of the same JasperPrint.
     * Returns null when the parameter map is null or any step throws.
     */
    public final JasperPrint printSale(final Bill2 billData,
            final PrintOptions print) {
        document = billData;
        final PrintOptions options = print;
        printOptions = print;
        // copyMode set to 1 stops the extra-copy loop further down. This method never sets it back
        // to 0, so it stays 1 for later calls on this instance.
        if ((!alternateLayout) && (catalog.getSettings().isDirectPrintEnabled())) {
            copyMode = 1;
        }
        final DocumentLineBuilder builder = this;
        // A caller-supplied reportName is kept. It is cleared at the end of a successful print
        // only, so the next call derives it again.
        if (null == reportName) {
            reportName = DateFormatter.idLabel(document.getTypeId(), document.getNumber());
            if (document.getSeries() != null) {
                reportName = ((catalog.getBillPrefix(document.getTypeId())) + " " + document.getSeries()).trim();
            }
        }
        try {
            ItemDataSource ds;
            JasperPrint merged = null, rep = null;
            // Example: adjustmentsAmount 2 plus discount 10, adjustment 0, charges 5, round-off
            // 0.5 and delivery 20 gives 37.5. Extra charge lines added further down change this
            // sum.
            grandTotal = DateFormatter.nonNull(adjustmentsAmount).add(
                    DateFormatter.nonNull(discount).add(DateFormatter.nonNull(adjustment))
                    .add(DateFormatter.nonNull(document.getChargeTotal()))
                    .add(DateFormatter.nonNull(document.getRoundOff()))
                    .add(DateFormatter.nonNull(document.getDeliveryCharge())));
            // The build methods below fill this field. A new vector is created on every call so
            // rows from an earlier print do not carry over.
            items = new Vector<>();
            Vector bills = new Vector();
            // The flag goes through toString and Boolean.valueOf, so a Boolean true and the string
            // "true" in any letter case both count.
            if (Boolean.valueOf(document.getExtra().
                    getOrDefault("PrintEWayWithInv_header", false).toString())) {
                bills.addAll(LocalStore.getInstance().getValues("PrintEWayWithInv_header"));
            } else {
                // The order of this vector matters: the element at index n supplies the heading
                // for copy n.
                bills = catalog.getOutputItems().stream().filter((Bill bill1) -> {
                    if (options.getBillCode() == bill1.getBillCode()) {
                        return true;
                    }
                    return false;
                }).collect(Collectors.toCollection(Vector::new));
            }
            Vector sourceItems;
            // Types 242 to 244 use the keyed rows as they are. They skip sorting, adjustments,
            // extra charge lines and buildLines.
            if (options.getTypeCode() == 242 || options.getTypeCode() == 243 || options.getTypeCode() == 244) {
                buildRowsByKey(document, options.getTypeCode());
                sourceItems = items;
            } else {
                if (options.getTypeCode() == 49) {
                    buildSummaryLines(document, options);
                } else if (options.getTypeCode() == 60) {
                    buildMergedByItem(document, options);
                    // grandTotal was already computed from this builder's own discount and
                    // adjustment fields. Zeroing the document values here does not change it.
                    document.setDiscount(0L);
                    document.setAdjustment(0L);
                } else if (options.getTypeCode() == 1078 || options.getTypeCode() == 237
                        || options.getTypeCode() == 259 || options.getTypeCode() == 227 || options.getTypeCode() == 86) {
                    collectLines(document, options, false);
                    buildMergedLines(document, options);
                } else if (options.isSummary() && options.isExpanded()) {
                    switch (options.getTypeCode()) {
                        case 3:
                            buildGroupedRows(document, options, false);
                            break;
                        case 235:
                        case 228:
                        case 229:
                        case 231:
                        case 197:
                        case 278:
                            collectLines(document, options, false);
                            buildDetailRows(document, options, false);
                            break;
                        default:
                            buildSummaryRows(document, options, false);
                            break;
                    }
                } else {
                    collectLines(document, options, false);
                }
                // Types 19, 234, 162 and 257 skip the per-type handling and are only sorted by
                // item name.
                if (!(options.getTypeCode() == 19 || options.getTypeCode() == 234
                        || options.getTypeCode() == 162 || options.getTypeCode() == 257)) {
                    if (options.getTypeCode() == 67 || options.getTypeCode() == 256) {
                        converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getRate()});
                    } else if (options.getTypeCode() == 185) {
                        buildGroupedByName(document, options);
                    } else if ((options.getTypeCode() == 90) || (options.getTypeCode() == 109)) {
                        converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getGroupKey()});
                        HashMap groups = new HashMap();
                        Map ref;
                        // In expanded mode the totals come from aggregatedLines, which the build
                        // step above must have filled.
                        Vector itemRows = (options.isExpanded()) ? new Vector(aggregatedLines.values())
                                : items;
                        if (itemRows.size() > 0) {
                            Iterator iter = itemRows.iterator();
                            while (iter.hasNext()) {
                                LineItem item = (LineItem) iter.next();
                                // Each group starts as a new LineItem, so adding later rows into
                                // it leaves the rows in items unchanged.
                                if (groups.containsKey(item.getGroupKey())) {
                                    LineItem group = (LineItem) groups.get(item.getGroupKey());
                                    group.setQuantity(group.getQuantity().add(item.getQuantity()));
                                    group.setAmount(group.getAmount().add(item.getAmount()));
                                } else {
                                    LineItem source = new LineItem();
                                    source.setItemCode(item.getItemCode());
                                    source.setQuantity(item.getQuantity());
                                    source.setAmount(item.getAmount());
                                    groups.put(item.getGroupKey(), source);
                                }
                            }
                        }
                        // The caption lists groups in natural key order. A null group key is
                        // accepted by the HashMap, but this copy cannot take it.
                        ref = new TreeMap(groups);
                        StringBuffer html = new StringBuffer();
                        html.append("<html>");
                        Iterator<Entry> iter = ref.entrySet().iterator();
                        while (iter.hasNext()) {
                            Entry<String, LineItem> entry = iter.next();
                            String key = entry.getKey();
                            LineItem itemList = entry.getValue();
                            html.append("<b>" + key + "</b>");
                            html.append(" &nbsp; Qty: ");
                            html.append(converter.taxAmountByCode(itemList.getItemCode(), itemList.getQuantity()));
                            html.append(" &nbsp; Amount: ");
                            html.append(AdcNumberFormatter.getDefault().setAmount(itemList.getAmount()));
                            html.append("<br>");
                        }
                        html.append("</html>");
                        caption = html.toString();
                        converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getGroupKey()});
                    } else if (options.getTypeCode() == 106 && options.isTabular()) {
                        HashMap groups = new HashMap();
                        Map ref;
                        if (items.size() > 0) {
                            Iterator iter = items.iterator();
                            while (iter.hasNext()) {
                                LineItem item = (LineItem) iter.next();
                                // Keys compare as strings in the TreeMap. For example, "10#1#2"
                                // sorts before "9#1#2".
                                String key = item.getItemCode() + "#" + item.getAccountId() + "#"
                                        + item.getSecondaryAccountId();
                                LineItem group = (LineItem) groups.get(key);
                                if (group == null) {
                                    // The first row with a key becomes the group itself. Later
                                    // rows are added into that row while still staying in items.
                                    // Example: quantities 2 and 3 under one key leave the first
                                    // row at 5 and the second at 3.
                                    group = item;
                                } else {
                                    group.setQuantity(converter.taxAmountByCode(item.getItemCode(),
                                            group.getQuantity()).add(item.getQuantity()));
                                    BigDecimal amount = group.getAmount();
                                    group.setAmount(AdcNumberFormatter.getDefault().setAmount(amount).
                                            add(item.getAmount()));
                                    amount = group.getDiscountAmount();
                                    group.setDiscountAmount(AdcNumberFormatter.getDefault().
                                            setAmount(amount).add(item.getDiscountAmount()));
                                    amount = group.getTaxAmount();
                                    group.setTaxAmount(AdcNumberFormatter.getDefault().
                                            setAmount(amount).add(item.getTaxAmount()));
                                }
                                groups.put(key, group);
                            }
                        }
                        // The labels set below land on rows that are also in items, so the report
                        // shows them.
                        ref = new TreeMap(groups);
                        StringBuffer buff = new StringBuffer();
                        buff.append("<html>");
                        Iterator<Entry> iter = ref.entrySet().iterator();
                        while (iter.hasNext()) {
                            Entry<String, LineItem> entry = iter.next();
                            String key = entry.getKey();
                            LineItem itemList = entry.getValue();
                            // Every account and secondary account id on a row must resolve here,
                            // because getType is called on the result.
                            AccountAssignment account = (AccountAssignment) catalog.getDetailsById()
                                    .get(itemList.getAccountId());
                            // Type "A" uses the percent setting and a "D (@p%) " prefix; others
                            // append the flat setting with "/-) ". Example: percent 5 gives "D
                            // (@5%) " followed by the discount amount.
                            if (account.getType().equals("A")) {
                                if (DateFormatter.compareAmounts(catalog.getSettingsObject().
                                        lookupValue(account.getPercentKey()),
                                        BigDecimal.ZERO) != 0) {
                                    // The label is reset only when the percent is non-zero.
                                    // Otherwise the row's existing label is extended.
                                    itemList.setDiscountLabel("D (@");
                                    itemList.setDiscountLabel(itemList.getDiscountLabel()
                                            + (catalog.getSettingsObject().
                                                    lookupValue(account.getPercentKey()))
                                            + "%) ");
                                }
                                if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault()
                                        .setAmount(itemList.getDiscountAmount()), BigDecimal.ZERO) != 0) {
                                    itemList.setDiscountLabel(itemList.getDiscountLabel()
                                            + (AdcNumberFormatter.getDefault().
                                                    setAmount(itemList.getDiscountAmount())));
                                }
                            } else {
                                if (DateFormatter.compareAmounts(catalog.getSettingsObject().
                                        lookupValue(account.getFlatKey()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setDiscountLabel(itemList.getDiscountLabel()
                                            + (catalog.getSettingsObject().
                                                    lookupValue(account.getFlatKey()))
                                            + "/-) ");
                                }
                                if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault()
                                        .setAmount(itemList.getDiscountAmount()), BigDecimal.ZERO) != 0) {
                                    itemList.setDiscountLabel(itemList.getDiscountLabel()
                                            + (AdcNumberFormatter.getDefault().
                                                    setAmount(itemList.getDiscountAmount())));
                                }
                            }
                            // A label that is still exactly "General" after the appends is shown
                            // blank.
                            if (itemList.getDiscountLabel().equals("General")) {
                                itemList.setDiscountLabel("");
                            }
                            account = (AccountAssignment) catalog.getDetailsById()
                                    .get(itemList.getSecondaryAccountId());
                            if (account.getType().equals("A")) {
                                if (DateFormatter.compareAmounts(catalog.getSettingsObject().
                                        lookupValue(account.getPercentKey()),
                                        BigDecimal.ZERO) != 0) {
                                    // The tax label uses the same "D (@" prefix as the discount
                                    // label.
                                    itemList.setTaxLabel("D (@");
                                    itemList.setTaxLabel(itemList.getTaxLabel()
                                            + (catalog.getSettingsObject().
                                                    lookupValue(account.getPercentKey()))
                                            + "%) ");
                                }
                                if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault().
                                        setAmount(itemList.getTaxAmount()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setTaxLabel(itemList.getTaxLabel()
                                            + (AdcNumberFormatter.getDefault().
                                                    setAmount(itemList.getTaxAmount())));
                                }
                            } else {
                                if (DateFormatter.compareAmounts(catalog.getSettingsObject().
                                        lookupValue(account.getFlatKey()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setTaxLabel(itemList.getTaxLabel()
                                            + (catalog.getSettingsObject().
                                                    lookupValue(account.getFlatKey()))
                                            + "/-) ");
                                }
                                if (DateFormatter.compareAmounts(AdcNumberFormatter.getDefault().
                                        setAmount(itemList.getTaxAmount()),
                                        BigDecimal.ZERO) != 0) {
                                    itemList.setTaxLabel(itemList.getTaxLabel()
                                            + (AdcNumberFormatter.getDefault().
                                                    setAmount(itemList.getTaxAmount())));
                                }
                            }
                            if (itemList.getTaxLabel().equals("General")) {
                                itemList.setTaxLabel("");
                            }
                        }
                    } else if ((options.getTypeCode() == 68) || (options.getTypeCode() == 161)
                            || (options.getTypeCode() == 233)) {
                        converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getGroupKey()});
                    } else if (options.getTypeCode() == 56) {
                        // Sorts by category order, then by group order. A category or group that
                        // cannot be found sorts as 0.
                        converter.sortBy(items, new Function[]{
                                obj -> {
                                    Category cat = (Category) catalog.getAccountsById().
                                    get(Long.valueOf(((LineItem) obj).getCategoryId()));
                                    return (cat == null) ? 0L : cat.getSortOrder();
                                },
                                obj -> {
                                    ItemGroupRecord sub = (ItemGroupRecord) catalog.getSubAccountsById().
                                    get(Long.valueOf(((LineItem) obj).getGroupId()));
                                    return (sub == null) ? 0L : sub.getSortOrder();
                                }
                        });
                    } else if ((options.getTypeCode() == 140) || (options.getTypeCode() == 274)
                            || (options.getTypeCode() == 283) || (options.getTypeCode() == 288)
                            || (options.getTypeCode() == 262) || (options.getTypeCode() == 163)
                            || (options.getTypeCode() == 251) || (options.getTypeCode() == 201)
                            || (options.getTypeCode() == 168) || (options.getTypeCode() == 290)
                            || (options.getTypeCode() == 148)) {
                        buildTaxTableHtml(options);
                    }
                } else {
                    converter.sortBy(items, new Function[]{obj -> ((LineItem) obj).getItemName()});
                }
                if (options.isIncludeAdjustments()) {
                    addAdjustmentLines(billData.getAdjustmentLines(), items);
                }
                if (extraItems != null) {
                    for (int index = 0; index < extraItems.size(); index++) {
                        // Only ItemGroup2 entries add rows. Other entries in extraItems are
                        // ignored.
                        if (extraItems.elementAt(index) instanceof ItemGroup2) {
                            Vector detail;
                            ItemGroup2 charges = (ItemGroup2) extraItems.elementAt(index);
                            detail = charges.getInvoices();
                            for (final InvoiceItem current : (Vector<InvoiceItem>) detail) {
                                InvoiceItem item = current;
                                LineItem sale = TextUtils.toLineItem(current, "P", false);
                                sale.setUnitPrice(sale.getUnitPrice().negate());
                                sale.setRate(AdcNumberFormatter.getDefault().setAmount(item.getRate()));
                                sale.setQuantity(sale.getUnitPrice());
                                ComponentUtils.getInstance().addItem(sale, 0L);
                                sale.setTotal(AdcNumberFormatter.getDefault().setAmount(item.getFirstTax()).
                                        add(AdcNumberFormatter.getDefault().setAmount(item.getSecondTax())).
                                        add(AdcNumberFormatter.getDefault().setAmount(item.getThirdTax())));
                                // Each charge line is added with its base value negated. Example:
                                // base 100 on a subtotal of 1000 leaves the subtotal at 900 and
                                // lowers grandTotal by 100.
                                sale.setAmount(sale.getBaseValue().negate());
                                document.setSubTotal(document.getSubTotal().add(sale.getAmount()));
                                document.setTaxTotal(document.getTaxTotal().add(sale.getAmount()));
                                grandTotal = grandTotal.add(sale.getAmount());
                                items.add(sale);
                            }
                        }
                    }
                }
                sourceItems = buildLines(print.getTypeCode(), print.isExpanded(), options);
            }
            ds = new ItemDataSource(sourceItems);
            // Index 0 stays null because the first copy is filled from ds. Each extra copy gets
            // its own source.
            ItemDataSource[] dsArray = new ItemDataSource[options.getCopies()];
            for (int copy = 1; copy < options.getCopies(); copy++) {
                dsArray[copy] = new ItemDataSource(sourceItems);
            }
            // A null map ends the whole print with no report.
            HashMap<String, Object> parms = buildReportMap(options, bills, copyIndex, sourceItems.size(), false);
            if (parms == null) {
                return null;
            }
            // Types 68 and 69 fill one report per item-name group. If there are no groups, merged
            // stays null.
            if (options.getTypeCode() == 69 || options.getTypeCode() == 68) {
                int i = 0;

                Bill2 billClone = (Bill2) WindowPlacement.copyOf(document);
                Hashtable<String, Vector> itemLists = groupByItemName(billClone, options);
                Enumeration en = itemLists.keys();
                while (en.hasMoreElements()) {
                    i++;
                    String key = (String) en.nextElement();
                    Vector itemList = itemLists.get(key);
                    ds = new ItemDataSource(itemList);
                    parms.put("name", key);
                    // An empty taxes string is passed to the report as null.
                    if (parms.get("taxes") == null || parms.get("taxes").equals("")) {
                        parms.put("taxes", null);
                    }
                    // Only the first group is filled with totalPages 1.
                    if (i == 1) {
                        parms.put("totalPages", 1);
                    } else {
                        parms.put("totalPages", 0);
                    }
                    rep = JasperFillManager.fillReport(ReportTemplates.build(options, getAlternateCode(options.getTypeCode()), document.getCustomer() != null), parms, ds);
                    if(merged == null)
                        merged = rep;
                    else {
                        // Pages of each later group are inserted at index 0, ahead of the pages
                        // already merged. The result follows the Hashtable's key order reversed,
                        // which has no defined order.
                        if(rep != null)
                            for(JRPrintPage page: rep.getPages())
                                merged.addPage(0, page);
                    }                      
                }
            } else if (options.getTypeCode() == 242 || options.getTypeCode() == 243 || options.getTypeCode() == 244) {
                // The keyed rows are rebuilt here, after ds was already created from the rows
                // built earlier.
                buildRowsByKey(document, options.getTypeCode());
                merged = JasperFillManager.fillReport(ReportTemplates.
                        build(options, getAlternateCode(options.getTypeCode()), document.getCustomer() != null), parms, ds);
            } else {
                merged = JasperFillManager.fillReport(ReportTemplates.
                        build(options, getAlternateCode(options.getTypeCode()), document.getCustomer() != null), parms, ds);
            }
            
            // Copies from 1 upward are filled and appended after the first copy. None are added
            // when copyMode is 1.
            if (copyMode == 0 && options.getCopies() > 1) {
                for (int copy = 1; copy < options.getCopies(); copy++) {
                    if ((Boolean.valueOf(document.getExtra().getOrDefault("PrintEWayWithInv_header", false).toString())
                            && copy == bills.size())) {
                        break;
                    }
                    // Without the flag, copies beyond the bills keep the last heading that was
                    // set.
                    if (copy < bills.size()) {
                        Bill bill1 = (Bill) bills.elementAt(copy);
                        parms.put("rep_heading", bill1.getHeading());
                    }
                    if (parms.get("sign_img") != null) {
                        byte[] prevSignData = (byte[]) catalog.removeCeListener(catalog.getCompanyWebsite());
                        // A fresh stream is made for each copy, because a stream read by one fill
                        // is already at its end for the next.
                        parms.put("sign_img", new ByteArrayInputStream(prevSignData));
                        InputStream propagatedSign = new ByteArrayInputStream(catalog.getLogoBytes());
                        BufferedImage i = ImageIO.read(propagatedSign);
                        parms.put("buff_sign_img", i);
                    }
                    rep = fillReport(ReportTemplates.build(options,
                            getAlternateCode(options.getTypeCode()), document.getCustomer() != null), parms, dsArray[copy]);
                    if (copy > 0 && rep != null) {
                        java.util.List<JRPrintPage> pages = rep.getPages();
                        for (JRPrintPage page : pages) {
                            merged.addPage(page);
                        }
                    }
                }
            }
            
            // The summary pages come after every copy.
            if(options.isAppendSummary()) {
                HashMap<String, Object> rm = buildReportMap(options, null, 0, 0, true);
                rep = buildReport(options, rm, false);

                if (rep != null) {
                    java.util.List<JRPrintPage> pages = rep.getPages();
                    for(JRPrintPage page: pages) {
                        merged.addPage(page);
                    }
                }
            }
            // Reset only here, so a failed print keeps the derived name for the next call.
            reportName = null;
            return merged;
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            DialogUtils.
                    showError(catalog.getFrame(), "Error in compilation of sale printing.");
        }
        return null;
    }

}
