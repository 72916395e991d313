package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;
import com.as.common.AccountAssignment;
import com.as.common.AdjustmentRecord;
import com.as.common.Category;
import com.as.common.ItemUnit;
import com.as.common.messages.PrintOptions;
import com.as.common.utils.StringUtils;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

// Builds the printed line rows of a bill: detail rows, summary rows, grouped rows and rows of renamed
// entries, plus small helpers.
public class DocumentLineBuilder
{

    private Vector rows;
    private Hashtable<Long, AdjustmentRecord> adjustments = null;
    private DateFormatter formatter;
    private ClientSession context = null;
    private com.as.common.messages.Bill2 bill = null;
    private int mRowCount = 0;
    private int remainingRowCount = 0;
    /**
     * The builders only add to this total and never reset it, so each call adds to what earlier
     * calls left.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;
    private BigDecimal subtotal = null;
    private BigDecimal adjustmentTotal = null;
    private AccountAssignment accountAssignment;

    /**
     * True only when the item is known and its group is named "Nett"; an unknown item gives false.
     */
    private boolean isNetPriced(com.as.common.LineItem lineItem)
    {
        com.as.common.messages.ItemMaster itemMaster = null;
        if ((itemMaster = (com.as.common.messages.ItemMaster)context.getVoucherItemsById().get(lineItem.getItemId())) !=
            null
            && ((com.as.common.messages.ItemGroup)context.getLedgerRefsById().get(itemMaster.getGroupId())).getName().equals("Nett"))
        {
            return true;
        }
        return false;
    }

    /**
     * Parses "yyyy-MM-dd" and returns null, after printing the stack trace, when the text does not
     * parse. A new formatter is made per call because SimpleDateFormat must not be shared across
     * threads. Parsing is lenient by default, so out-of-range fields roll over instead of failing.
     */
    private static Date parseDate(String strDate)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date test = null;

        try
        {
            test = (Date)formatter.parse(strDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return test;
    }

    /**
     * Builds one row per distinct item and quantity, in order of first appearance, and adds the
     * amounts and units of later matching lines into that row. Rows and the row counters are reset
     * first.
     */
    private void buildDetailRows(com.as.common.messages.Bill2 rec, PrintOptions options, boolean isContra)
    {

        mRowCount = 0;
        remainingRowCount = 0;

        rows = new Vector();

        // Contra prints use their own form type, which also decides the category-list branch
        // below.
        int printingtype = isContra ? options.getContraFormType() : options.getFormType();

        this.adjustmentTotal = BigDecimal.ZERO;
        this.accountAssignment = null;

        Hashtable<String, com.as.common.LineItem> items = new Hashtable();

        for (com.as.common.LineItem ri : (Vector<com.as.common.LineItem>)(Vector)rec.getLines())
        {
            com.as.common.messages.ItemMaster im =
                (com.as.common.messages.ItemMaster)context.getVoucherItemsById().get(ri.getItemId());

            ItemUnit ir =
                (ItemUnit)context.getGroupsById().get(ri.getUnitId());

            // rows with the same item and quantity are merged into one
            String key = ri.getItemId() + "#" + ri.getQuantity();
            // The key uses the quantity's BigDecimal string, so scale matters. Item 7 with
            // quantity 2 gives "7#2", and with 2.00 gives "7#2.00", so the two stay separate rows.
            // A match may come from any earlier line, not only the previous one.
            com.as.common.LineItem billline = items.get(key);

            if (billline == null)
            {

                billline = new com.as.common.LineItem();
                // these form types list the categories of a row instead of its units
                if (printingtype == 197 || printingtype == 231 ||
                    printingtype == 278 || printingtype == 235 ||
                    printingtype == 228 || printingtype == 229 ||
                    printingtype == 206 || printingtype == 259 ||
                    printingtype == 241)
                {
                    // Category and subcategory are passed as zero here; the category goes into the
                    // category text instead.
                    billline.setDescription(formatValue(options,
                                                        ri.getItemId(), 0L,
                                                        0L,
                                                        false));
                    billline.setItemName(im.getName());

                    String cn;
                    if (options.isShowCategoryName() && billline.getCategoryId() > 0L
                        && (cn = ((Category)context.getAccountsById().get(billline.getCategoryId())).getName()) != null
                        && !cn.isEmpty())
                    {
                        billline.setItemName((billline.getItemName() != null ?
                                              billline.getItemName()
                                              : "") +
                                             " " + cn);
                    }
                    // The first line's type name starts the category text; merged lines append
                    // theirs in the branch below.
                    billline.setCategoryText(DateFormatter.typeName(ri.getCategoryId(), false).trim());
                }
                else
                {
                    // The description reads "Name  (value- units)", with units rounded to the
                    // unit's decimal places. Merged lines extend it inside the parentheses.
                    billline.setDescription((im.getName() == null ? "" : im.getName().trim() +
                                                                     "  (") +
                                            this.formatValue(options,
                                                             ri.getItemId(), ri.getCategoryId(),
                                                             ri.getSubcategoryId(),
                                                             false) +
                                            "- " + formatter.roundAmount(ir.getDecimalPlaces(), ri.getUnits()) + ")");
                }
                BigDecimal discount = ri.getAmount();
                billline.setAmount(AdcNumberFormatter.getDefault().setAmount(discount));

                billline.setDisplayUnits(formatter.roundAmount(ir.getDecimalPlaces(), ri.getUnits()));
                billline.setMarked(ri.isMarked());
                billline.setUnits(formatter.roundAmount(0, ri.getDisplayUnits()));

                discount = ri.getAmount();
                billline.setLineTotal(AdcNumberFormatter.getDefault().setAmount(discount));
                billline.setAdjustmentAmount(BigDecimal.ZERO);
                billline.setUnitPrice(BigDecimal.ZERO);
                billline.setGroupName(((com.as.common.messages.ItemGroup)context.getLedgerRefsById().get(Long.valueOf(im.getGroupId()))).getName());
                long account = rec.getAccountId();
                im.getGroupId();

                billline.setTax(this.lookupTaxAmount(account, ri.getItemId(), rec.getTaxCode()));
                billline.setItemId(ri.getItemId());
                billline.setCategoryId(ri.getCategoryId());
                billline.setSubcategoryId(ri.getSubcategoryId());
                // unit 21 takes the item's own price, every other unit the unit's price
                if (ri.getUnitId() == 21L)
                {
                    billline.setUnitPrice(im.getPrice());
                }
                else
                {
                    billline.setUnitPrice(ir.getPrice());
                }
                BigDecimal qty = ri.getQuantity();
                billline.setQuantity(AdcNumberFormatter.getDefault().setAmount(qty));
                billline.setUnitId(ri.getUnitId());
                billline.setRemarks(ri.getRemarks());
                billline.setLineReference(ri.getLineReference());
                // Contra prints follow their own detail-text option.
                if (isContra ?
                    options.isShowDetailTextOnContra() :
                    options.isShowDetailText())
                {
                    billline.setDetailText(ri.getDetailText());
                }
                // When both options are on, the serial text replaces the detail text set just
                // above.
                if (options.isShowSerialNumbers())
                {
                    billline.setDetailText(ri.getSerialNumber() + " " + ri.getSerialDetails());
                }
                // The same object goes into rows and into the map, so later merges update the row
                // already listed.
                rows.add(billline);
                items.put(key, billline);

                this.totalAmount = this.totalAmount.add(billline.getAmount());

            }
            else
            {
                if (printingtype == 197 || printingtype == 231 ||
                    printingtype == 278 || printingtype == 235 ||
                    printingtype == 228 || printingtype == 229 ||
                    printingtype == 206 || printingtype == 259 ||
                    printingtype == 241)
                {
                    // The text is split on "-" and passed, together with the next line's type
                    // name, to appendToken with "-" as separator.
                    String[] eacts = billline.getCategoryText().split("-");

                    billline.setCategoryText(StringUtils.appendToken(eacts,
                                                                     DateFormatter.typeName(ri.getCategoryId(), false),
                                                                     "-"));
                }
                else
                {
                    // Every ")" is dropped, including any inside the name or formatted value, and
                    // one is added back at the end. For example, "Rice  (A- 5)" plus a line with
                    // value B and 3 units becomes "Rice  (A- 5, B- 3)".
                    String encthis = billline.getDescription();
                    encthis = encthis.replace(")", "");
                    encthis += ", ";
                    encthis += this.formatValue(options,
                                                ri.getItemId(), ri.getCategoryId(),
                                                ri.getSubcategoryId(),
                                                false) +
                               "- " + formatter.roundAmount(ir.getDecimalPlaces(), ri.getUnits()) +
                               ")";
                    billline.setDescription(encthis);
                }

                // A merged row grows only in amount, line total, display units, units and
                // description or category text. Quantity, tax, unit price, remarks and detail text
                // keep the first line's values.
                BigDecimal discount = billline.getAmount();
                BigDecimal rowAmount = ri.getAmount();
                billline.setAmount(discount.add(AdcNumberFormatter.getDefault().setAmount(rowAmount)));
                billline.setDisplayUnits(billline.getDisplayUnits().add(formatter.roundAmount(ir.getDecimalPlaces(), ri.getUnits())));
                billline.setUnits(billline.getUnits().add(formatter.roundAmount(0, ri.getDisplayUnits())));
                discount = billline.getLineTotal();
                rowAmount = ri.getAmount();
                billline.setLineTotal(discount.add(AdcNumberFormatter.getDefault().setAmount(rowAmount)));
                rowAmount = ri.getAmount();
                this.totalAmount = this.totalAmount.add(AdcNumberFormatter.getDefault().setAmount(rowAmount));
            }
        }

    }

    // Collects one row per item, category or subcategory that carries an old name, by form type.
    private void buildRenamedRows(com.as.common.messages.Bill2 rec, int printingtype)
    {
        mRowCount = 0;
        remainingRowCount = 0;
        rows = new Vector();
        this.adjustmentTotal = BigDecimal.ZERO;
        this.accountAssignment = null;

        Hashtable<Long, com.as.common.LineItem> renamed = new Hashtable();
        for (com.as.common.LineItem ri : (Vector<com.as.common.LineItem>)(Vector)rec.getLines())
        {
            switch (printingtype)
            {
                case 242:
                {
                    com.as.common.messages.ItemMaster im;
                    // Only the first line per id is kept. It is the bill's own line object, and
                    // its old name is set in place. An id whose entry has no old name is looked up
                    // again on each later line with that id.
                    if (!renamed.containsKey(ri.getItemId())
                        && (im = (com.as.common.messages.ItemMaster)context.getVoucherItemsById().get(ri.getItemId())).getOldName() != null)
                    {
                        ri.setOldName(im.getOldName());
                        renamed.put(ri.getItemId(), ri);
                    }
                    continue;
                }
                case 243:
                {
                    Category cat;
                    if (!renamed.containsKey(ri.getCategoryId())
                        && (cat = (Category)context.getAccountsById().get(ri.getCategoryId())).getOldName() != null)
                    {
                        ri.setOldName(cat.getOldName());
                        renamed.put(ri.getCategoryId(), ri);
                    }
                    continue;
                }
                case 244:
                {
                    com.as.common.Subcategory sub;
                    if (!renamed.containsKey(ri.getSubcategoryId())
                        && (sub = (com.as.common.Subcategory)context.getSubcategoriesById().get(ri.getSubcategoryId())).getOldName() != null)
                    {
                        ri.setOldName(sub.getOldName());
                        renamed.put(ri.getSubcategoryId(), ri);
                    }
                    continue;
                }
                // Any other form type adds nothing, so rows stays empty.
                default:
                    continue;
            }
        }
        // Hashtable iteration order is not insertion order, so these rows need not follow the
        // bill's line order.
        for (Map.Entry<Long, com.as.common.LineItem> entry : renamed.entrySet())
        {
            rows.add(entry.getValue());
        }
    }

    /**
     * Builds rows in bill line order, merging a line into the previous row when quantity and value
     * match. Contra prints use the contra summary form type.
     */
    private void buildSummaryRows(com.as.common.messages.Bill2 rec, PrintOptions options,
                                  boolean isContra)
    {
        mRowCount = 0;
        remainingRowCount = 0;
        rows = new Vector();

        int printingtype = 0;
        if (!isContra)
        {
            printingtype = options.getFormType();
        }
        else
        {
            printingtype = options.getContraSummaryFormType();
        }

        String encthis = null;
        BigDecimal quan = BigDecimal.ZERO;
        BigDecimal totprice = BigDecimal.ZERO;
        long prevItem = 0;
        this.adjustmentTotal = BigDecimal.ZERO;
        this.accountAssignment = null;
        com.as.common.messages.ItemMaster im = null;
        ItemUnit iu = null;
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal qty2 = BigDecimal.ZERO;
        Iterator<com.as.common.LineItem> iter = ((Vector<com.as.common.LineItem>)(Vector)rec.getLines()).iterator();
        com.as.common.LineItem ri;
        for (; iter.hasNext(); )
        {
            ri = iter.next();
            im = (com.as.common.messages.ItemMaster)context.getVoucherItemsById().get(ri.getItemId());
            iu =
                (ItemUnit)context.getGroupsById().get(ri.getUnitId());
            // The value is the charge value when it differs from zero, otherwise the quantity.
            // Form type 45, and form type 3 with customer pricing, replace it below.
            qty = DateFormatter.compareAmounts(ri.getChargeValue(), BigDecimal.ZERO) ==
                  0 ? ri.getQuantity() : ri.getChargeValue();
            qty2 = AdcNumberFormatter.getDefault().setAmount(qty);

            if (printingtype == 45)
            {
                // Form type 45 values a line at quantity times the base amount from the options;
                // quantity 3 with base 4 gives 12.
                qty = DateFormatter.nonNull(ri.getQuantity()).multiply(DateFormatter.nonNull(getBaseAmount(options)));

                qty2 = AdcNumberFormatter.getDefault().setAmount(qty);
            }
            else if (printingtype == 3 &&
                     options.isCustomerPricing())
            {
                ComponentUtils.getInstance();

                qty2 = ComponentUtils.getUnitCost(
                    (com.as.common.messages.Account)context.getEntriesById().get(Long.valueOf(rec.getAccountId())),
                    (com.as.common.messages.ItemMaster)context.getVoucherItemsById().get(Long.valueOf(ri.getItemId())));
            }

            // consecutive rows with the same quantity and a positive equal value are merged
            if (DateFormatter.compareAmounts(quan, ri.getQuantity()) == 0 &&
                DateFormatter.compareAmounts(totprice, qty2) == 0 &&
                DateFormatter.compareAmounts(qty2, BigDecimal.ZERO) == 1 &&
                (printingtype != 157 && printingtype != 275 && printingtype != 216 &&
                 printingtype != 218 && printingtype != 211 || prevItem == ri.getItemId()))
            {
                com.as.common.LineItem billline = (com.as.common.LineItem)rows.lastElement();
                encthis = billline.getDescription();
                encthis = encthis.replace(")", "");
                encthis += ", ";
                encthis += this.formatValue(options,
                                            ri.getItemId(), ri.getCategoryId(),
                                            ri.getSubcategoryId(),
                                            false) +
                           "- " + formatter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()) + ")";

                billline.setDescription(encthis);
                BigDecimal prautoid = billline.getAmount();
                billline.setAmount(prautoid.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount())));
                billline.setDisplayUnits(billline.getDisplayUnits().add(formatter.roundAmount(iu.getDecimalPlaces(), ri.getUnits())));
                billline.setUnits(billline.getUnits().add(formatter.roundAmount(0, ri.getDisplayUnits())));
                prautoid = billline.getLineTotal();
                billline.setLineTotal(prautoid.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount())));

                this.totalAmount = this.totalAmount.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount()));
            }
            else
            {
                encthis =
                        (im.getName() == null ? "" : im.getName().trim() +
                                                     "  (");
                encthis += this.formatValue(options,
                                            ri.getItemId(), ri.getCategoryId(),
                                            ri.getSubcategoryId(),
                                            false) +
                           "- " + formatter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()) + ")";
                com.as.common.LineItem billline =
                    new com.as.common.LineItem();

                billline.setDescription(encthis);
                BigDecimal prautoid =
                        ri.getAmount();
                billline.setAmount(AdcNumberFormatter.getDefault().setAmount(prautoid));
                billline.setDisplayUnits(formatter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()));
                billline.setMarked(ri.isMarked());
                billline.setUnits(formatter.roundAmount(0, ri.getDisplayUnits()));
                prautoid = ri.getAmount();
                billline.setLineTotal(AdcNumberFormatter.getDefault().setAmount(prautoid));
                billline.setAdjustmentAmount(BigDecimal.ZERO);
                billline.setUnitPrice(BigDecimal.ZERO);
                billline.setGroupName(((com.as.common.messages.ItemGroup)context.getLedgerRefsById().get(Long.valueOf(im.getGroupId()))).getName());
                // these form types print the tax stored on the row
                if (options.getFormType() == 94 ||
                    printingtype == 165 ||
                    options.getFormType() == 178 ||
                    printingtype == 232 ||
                    options.getFormType() == 110 ||
                    options.getFormType() == 276)
                {
                    billline.setTax(ri.getTax());
                }
                else
                {
                    long account = rec.getAccountId();
                    im.getGroupId();
                    billline.setTax(this.lookupTaxAmount(account, ri.getItemId(), rec.getTaxCode()));
                }
                billline.setItemId(ri.getItemId());
                billline.setCategoryId(ri.getCategoryId());
                billline.setSubcategoryId(ri.getSubcategoryId());
                if (ri.getUnitId() == 21L)
                {
                    billline.setUnitPrice(im.getPrice());
                }
                else
                {
                    billline.setUnitPrice(iu.getPrice());
                }
                qty = ri.getQuantity();
                billline.setQuantity(AdcNumberFormatter.getDefault().setAmount(qty));
                billline.setChargeValue(AdcNumberFormatter.getDefault().setAmount(qty2));
                billline.setUnitId(ri.getUnitId());
                billline.setRemarks(ri.getRemarks());
                billline.setLineReference(ri.getLineReference());
                // Detail text is copied whatever the detail-text options say; serial text still
                // replaces it below.
                billline.setDetailText(ri.getDetailText());

                if (options.isShowSerialNumbers())
                {
                    billline.setDetailText(ri.getSerialNumber() + " " + ri.getSerialDetails());

                }
                rows.add(billline);

                this.totalAmount = this.totalAmount.add(billline.getAmount());
            }

            // These are recorded after every line, merged or not, so each line is compared only
            // with the one before it.
            quan = ri.getQuantity();
            quan = AdcNumberFormatter.getDefault().setAmount(quan);
            totprice = AdcNumberFormatter.getDefault().setAmount(qty2);
            prevItem = ri.getItemId();

        }
    }

    /**
     * Works like buildSummaryRows, but merges by a key of value, quantity and item name, and
     * always uses the main form type.
     */
    private void buildGroupedRows(com.as.common.messages.Bill2 rec, PrintOptions options,
                                  boolean isContra)
    {
        mRowCount = 0;
        remainingRowCount = 0;
        rows = new Vector();
        int printingtype = options.getFormType();

        String encthis = null;
        com.as.common.LineItem ri;
        String id = null;
        this.adjustmentTotal = BigDecimal.ZERO;
        this.accountAssignment = null;

        String hint = null;

        BigDecimal qty2 = BigDecimal.ZERO;
        for (Iterator<com.as.common.LineItem> iter = ((Vector<com.as.common.LineItem>)(Vector)rec.getLines()).iterator();
             iter.hasNext(); )
        {
            ri = iter.next();
            com.as.common.messages.ItemMaster im =
                (com.as.common.messages.ItemMaster)context.getVoucherItemsById().get(ri.getItemId());
            ItemUnit iu =
                (ItemUnit)context.getGroupsById().get(ri.getUnitId());

            BigDecimal qty = DateFormatter.compareAmounts(ri.getChargeValue(),
                                                             BigDecimal.ZERO) ==
                             0 ? ri.getQuantity() : ri.getChargeValue();
            qty2 = AdcNumberFormatter.getDefault().setAmount(qty);

            if (printingtype == 45)
            {
                qty = DateFormatter.nonNull(ri.getQuantity()).multiply(DateFormatter.nonNull(getBaseAmount(options)));

                qty2 = AdcNumberFormatter.getDefault().setAmount(qty);
            }
            else if (printingtype == 3 &&
                     options.isCustomerPricing())
            {
                ComponentUtils.getInstance();
                qty2 = ComponentUtils.getUnitCost(
                    (com.as.common.messages.Account)context.getEntriesById().get(Long.valueOf(rec.getAccountId())),
                    (com.as.common.messages.ItemMaster)context.getVoucherItemsById().get(Long.valueOf(ri.getItemId())));
            }

            // consecutive rows with the same value, quantity and item name are merged
            hint = AdcNumberFormatter.getDefault().setAmount(qty2) + "#" + ri.getQuantity() +
                   "#" + im.getName();

            // The quantity appears as its BigDecimal string, so 2 and 2.0 never match, while the
            // item name matches regardless of case. Unlike summary rows, a zero value can merge,
            // and different items that share a name merge. A null name becomes "null" in the key.
            // The first line never merges because id starts as null.
            if (id != null && id.equalsIgnoreCase(hint))
            {
                com.as.common.LineItem billline = (com.as.common.LineItem)rows.lastElement();
                encthis = billline.getDescription();
                encthis = encthis.replace(")", "");
                encthis += ", ";
                encthis += this.formatValue(options,
                                            ri.getItemId(), ri.getCategoryId(),
                                            ri.getSubcategoryId(),
                                            false) +
                           "- " + formatter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()) + ")";

                billline.setDescription(encthis);
                BigDecimal prautoid = billline.getAmount();
                billline.setAmount(prautoid.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount())));
                billline.setDisplayUnits(billline.getDisplayUnits().add(formatter.roundAmount(iu.getDecimalPlaces(), ri.getUnits())));
                billline.setUnits(billline.getUnits().add(formatter.roundAmount(0, ri.getDisplayUnits())));
                prautoid = billline.getLineTotal();
                billline.setLineTotal(prautoid.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount())));

                this.totalAmount = this.totalAmount.add(AdcNumberFormatter.getDefault().setAmount(ri.getAmount()));
            }
            else
            {
                com.as.common.LineItem billline =
                    new com.as.common.LineItem();
                encthis =
                        (im.getName() == null ? "" : im.getName().trim() +
                                                     "  (");
                encthis += this.formatValue(options,
                                            ri.getItemId(), ri.getCategoryId(),
                                            ri.getSubcategoryId(),
                                            false) +
                           "- " + formatter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()) + ")";
                billline.setDescription(encthis);
                BigDecimal prautoid = ri.getAmount();
                billline.setAmount(AdcNumberFormatter.getDefault().setAmount(prautoid));
                billline.setDisplayUnits(formatter.roundAmount(iu.getDecimalPlaces(), ri.getUnits()));
                prautoid = formatter.roundAmount(0, ri.getDisplayUnits());
                billline.setUnits(prautoid);
                prautoid = ri.getAmount();
                billline.setLineTotal(AdcNumberFormatter.getDefault().setAmount(prautoid));
                billline.setAdjustmentAmount(BigDecimal.ZERO);
                billline.setUnitPrice(BigDecimal.ZERO);
                billline.setGroupName(((com.as.common.messages.ItemGroup)context.getLedgerRefsById().get(Long.valueOf(im.getGroupId()))).getName());
                // these form types print the tax stored on the row
                if (options.getFormType() == 94 ||
                    printingtype == 165 ||
                    options.getFormType() == 178 ||
                    printingtype == 232 ||
                    options.getFormType() == 110 ||
                    options.getFormType() == 276)
                {
                    billline.setTax(ri.getTax());
                }
                else
                {
                    long account = rec.getAccountId();
                    im.getGroupId();
                    billline.setTax(this.lookupTaxAmount(account, ri.getItemId(), rec.getTaxCode()));
                }
                billline.setItemId(ri.getItemId());
                billline.setCategoryId(ri.getCategoryId());
                billline.setSubcategoryId(ri.getSubcategoryId());
                if (ri.getUnitId() == 21L)
                {
                    billline.setUnitPrice(im.getPrice());
                }
                else
                {
                    billline.setUnitPrice(iu.getPrice());
                }
                qty = ri.getQuantity();
                billline.setQuantity(AdcNumberFormatter.getDefault().setAmount(qty));
                billline.setChargeValue(AdcNumberFormatter.getDefault().setAmount(qty2));
                billline.setUnitId(ri.getUnitId());
                billline.setRemarks(ri.getRemarks());
                billline.setLineReference(ri.getLineReference());
                // Rows here get detail text only from serial numbers.
                if (options.isShowSerialNumbers())
                {
                    billline.setDetailText(ri.getSerialNumber() + " " + ri.getSerialDetails());

                }
                rows.add(billline);

                this.totalAmount = this.totalAmount.add(billline.getAmount());
            }
            // This is updated after every line, so only consecutive lines merge.
            id = hint;
        }
    }

}
