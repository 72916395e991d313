package com.as.client.asui.common;

import java.math.BigDecimal;
import com.as.common.utils.StringUtils;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.Account;
import com.as.common.ItemVariant;
import com.as.common.messages.PrintOptions;

/** Look-ups on the session's masters for the screens. */
public final class ComponentUtils {

    private static final ComponentUtils INSTANCE = new ComponentUtils();

    /** Enables or disables the component. */
    public static void setEnabled(javax.swing.JComponent component, boolean enabled) {
        component.setEnabled(enabled);
    }

    public static ComponentUtils getInstance() {
        return INSTANCE;
    }

    /** The record's special amount when above zero, else its default amount. */
    public static BigDecimal getAmount(com.as.common.messages.ConfigRequestMessage record) {
        return DateFormatter.compareAmounts(record.getSpecialAmount(), null) == 1 ? record.getSpecialAmount() : record.getDefaultAmount();
    }

    /** The print/access options with this code (case ignored), or null. */
    public PrintOptions findPrintOptions(String code) {
        return ClientSession.getInstance().getPrintOptionsById().values().stream()
                .filter(p -> code.equalsIgnoreCase(p.getCode())).findFirst().orElse(null);
    }

    /** Whether the rates of the item with this name include tax. */
    public static boolean isInclusiveTax(String itemName) {
        return ClientSession.getInstance().getVoucherItemsById().values().stream()
                .anyMatch(i -> i.isTaxInclusive() && i.getName() != null && i.getName().equals(itemName));
    }

    /** The item's variant of this type and style (its description is the barcode), or null. */
    public static ItemVariant getBarCode(long itemId, long typeId, long styleId) {
        ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(itemId);
        if (item != null && item.getVariants() != null) {
            for (Object o : item.getVariants()) {
                ItemVariant v = (ItemVariant) o;
                if (v.getTypeId() == typeId && v.getStyleId() == styleId) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Whether the account has an alias. */
    public static boolean hasAlias(long accountId) {
        Object account = ClientSession.getInstance().getAccountsById().get(accountId);
        return account instanceof Account && StringUtils.isNotBlank(((Account) account).getAlias());
    }

    private static java.util.Set<Long> contactLedgers;

    /** Notes the ledgers whose parties are their contact persons (those with a named contact; an account's own contact values, e-mail or phone, have no name). */
    public static synchronized void load() {
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (Account a : ClientSession.getInstance().getEntriesById().values()) {
            if (a.getContacts() != null && a.getContacts().stream().anyMatch(c -> StringUtils.isNotBlank(c.getName()))) {
                ids.add(a.getId());
            }
        }
        contactLedgers = ids;
    }

    public static boolean isContactLedger(long ledgerId) {
        return contactLedgers != null && contactLedgers.contains(ledgerId);
    }

    /** The stock of the item's variant of this type and style; zero for none. */
    public BigDecimal getStock(long itemId, long typeId, long styleId) {
        ItemVariant v = getBarCode(itemId, typeId, styleId);
        return v == null || v.getQuantity() == null ? BigDecimal.ZERO : v.getQuantity();
    }

    /** The value of the attribute (e.g. "Length") of the item with this name; missing gives null, or zero with nullIfMissing false. */
    public BigDecimal getAttributeValue(String title, String itemName, boolean nullIfMissing) {
        for (ItemMaster i : ClientSession.getInstance().getVoucherItemsById().values()) {
            if (itemName.equals(i.getName()) && i.getAttributeValues() != null && i.getAttributeValues().get(title) != null) {
                return i.getAttributeValues().get(title);
            }
        }
        return nullIfMissing ? null : BigDecimal.ZERO;
    }
    /** The sale rate (the item's MRP) or the purchase rate (value / quantity of the item's transaction of this type and style); zero when unknown. */
    public BigDecimal itemRate(long itemId, long typeId, long styleId, boolean purchase) {
        com.as.common.messages.ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(itemId);
        if (!purchase) {
            return item == null || item.getMrp() == null ? BigDecimal.ZERO : item.getMrp();
        }
        com.as.common.ItemTransaction it = TokenGenerator.findTransaction(itemId, typeId, styleId);
        return it == null || it.getValue() == null || it.getQuantity() == null || it.getQuantity().signum() == 0 ? BigDecimal.ZERO
                : it.getValue().divide(it.getQuantity(), 2, java.math.RoundingMode.HALF_UP);
    }

    /** The item's sale rate, looked up ahead of printing its labels. */
    public BigDecimal prepareRates(long itemId, long typeId, long styleId) {
        return itemRate(itemId, typeId, styleId, false);
    }

    /** The markup of the amount at the percentage. */
    public BigDecimal markupAmount(double percent, BigDecimal amount) {
        return amount.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100), 2, java.math.RoundingMode.HALF_UP);
    }

    /** The rate assignment of the party for the item (its markup percent); null when the party has none. */
    public com.as.common.messages.TaxAssignment rateAssignment(com.as.common.messages.Account party, com.as.common.messages.ItemMaster item, long typeId, long styleId, int kind) {
        return party == null ? null : party.getRateAssignment();
    }

    /** The markup of the item's transaction of this type and style (its margin percent); null when it has none. */
    public static com.as.common.messages.TaxAssignment findAssignment(long itemId, long typeId, long styleId) {
        com.as.common.ItemTransaction it = TokenGenerator.findTransaction(itemId, typeId, styleId);
        if (it == null || it.getMargin() == null) {
            return null;
        }
        com.as.common.messages.TaxAssignment assignment = new com.as.common.messages.TaxAssignment();
        assignment.setMarkupPercent(it.getMargin());
        return assignment;
    }

    /** The rate raised by the assignment's markup percent; the rate itself without an assignment. */
    public BigDecimal applyAssignment(com.as.common.messages.TaxAssignment assignment, BigDecimal rate) {
        return assignment == null || assignment.getMarkupPercent() == null ? rate
                : rate.add(markupAmount(assignment.getMarkupPercent().doubleValue(), rate));
    }

    /** Millimetres in report units (points, 72 per inch). */
    public BigDecimal toPageUnits(BigDecimal millimetres) {
        return millimetres.multiply(BigDecimal.valueOf(72)).divide(new BigDecimal("25.4"), 0, java.math.RoundingMode.HALF_UP);
    }

    /** The mobile numbers of the session's contacts, comma separated. */
    public static String getContactText() {
        return ClientSession.getInstance().getContacts().stream().map(c -> c.getMobileNumbers()).filter(java.util.Objects::nonNull)
                .collect(java.util.stream.Collectors.joining(", "));
    }

    /** Whether the user may only view bills, not print or export them: no write right on the print viewer's key "V" (administrators have it). */
    public static boolean isReadOnly(com.as.common.messages.Bill2 bill) {
        return !ClientSession.getInstance().canWrite("V");
    }

    /** The name of the attribute (dimension) with this id; "" for an unknown one. */
    public static String getAttributeName(Long attributeId) {
        com.as.common.messages.AttributeDefinition d = MasterData.getInstance().getAttributeDefinitions().get(attributeId);
        return d == null || d.getName() == null ? "" : d.getName();
    }

    /** The name of the tax detail (rate entry) with this id; "" for none. */
    public static String describeId(long taxId) {
        com.as.common.AccountAssignment tax = ClientSession.getInstance().findAssignmentById(taxId);
        return tax == null || tax.getName() == null ? "" : tax.getName();
    }

    /** The printed kind of the tax detail with this id (its label, e.g. "CGST"); "" for none. */
    public static String taxTypeName(long taxId) {
        com.as.common.AccountAssignment tax = ClientSession.getInstance().findAssignmentById(taxId);
        return tax == null || tax.getLabel() == null ? "" : tax.getLabel();
    }

    /** The company's tax numbers on one line: "GSTIN: ... PAN: ...". */
    public static String taxSummaryText(com.as.common.GstInfo registration) {
        return taxNumbers(registration, "  ");
    }

    /** The company's tax numbers one below the other (HTML). */
    public static String taxSummaryTextAlt(com.as.common.GstInfo registration) {
        return "<html>" + taxNumbers(registration, "<br>") + "</html>";
    }

    private static String taxNumbers(com.as.common.GstInfo r, String separator) {
        if (r == null) {
            return "";
        }
        java.util.List<String> parts = new java.util.ArrayList<>();
        if (StringUtils.isNotBlank(r.getGstin())) {
            parts.add("GSTIN: " + r.getGstin());
        }
        if (StringUtils.isNotBlank(r.getPan())) {
            parts.add("PAN: " + r.getPan());
        }
        return String.join(separator, parts);
    }

    /** Puts the company's contact numbers as "contact". */
    public void fillContactMap(java.util.HashMap map) {
        map.put("contact", getContactText());
    }

    /** The amount in the company's number format, e.g. "12,34,567.89". */
    public String formatAmount(BigDecimal amount, PrintOptions options) {
        return adcnumberformatter.AdcNumberFormatter.getDefault().format(amount, ClientSession.getInstance().getCompanyProfile().getNumberFormat());
    }

    /** The price record of the item in the price list (grade) sourceId, any grade when none is given; null for none. */
    public com.as.common.messages.ConfigRequestMessage findConfigRequest(long itemId, long partyId, long branchId, long sourceId) {
        return ClientSession.getInstance().getItemPrices().stream()
                .filter(p -> p.getItemId() == itemId && (sourceId <= 0 || p.getGradeId() == sourceId)).findFirst().orElse(null);
    }

    /** The party's rate for the item: the item's sale rate raised by the party's markup. */
    public static BigDecimal getUnitCost(Account party, ItemMaster item) {
        return item == null ? BigDecimal.ZERO : INSTANCE.applyAssignment(party == null ? null : party.getRateAssignment(),
                INSTANCE.itemRate(item.getId(), 0, 0, false));
    }

    /** The tax of rateText (a percent, "9" or "9%") on the gross amount (per unit: times the quantity); the fallback when there is no rate. */
    public BigDecimal computeRate(BigDecimal gross, BigDecimal quantity, String rateText, boolean perUnit, BigDecimal fallback, boolean round) {
        BigDecimal percent = DateFormatter.parseAmount(rateText == null ? null : rateText.replace("%", ""));
        if (percent.signum() == 0) {
            return fallback;
        }
        BigDecimal base = perUnit ? DateFormatter.nonNull(gross).multiply(DateFormatter.nonNull(quantity)) : DateFormatter.nonNull(gross);
        BigDecimal tax = base.multiply(percent).divide(BigDecimal.valueOf(100));
        return round ? tax.setScale(2, java.math.RoundingMode.HALF_UP) : tax;
    }

    /** Fills the line's print texts from its item: the name when unset, the unit name and the HSN code. */
    public void applyPrintFields(com.as.common.LineItem line, PrintOptions options) {
        ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(line.getItemId());
        if (item == null) {
            return;
        }
        if (line.getItemName() == null) {
            line.setItemName(item.getName());
        }
        line.setUnitName(item.getUnitName());
        com.as.common.messages.HsnCode hsn = AppContext.getInstance().getHsn(item.getHsnId());
        if (hsn != null) {
            line.setHsnCode(hsn.getCode());
        }
    }

    /** Fills the line's print texts (as applyPrintFields) and books it to the store. */
    public void addItem(com.as.common.LineItem line, long storeId) {
        applyPrintFields(line, null);
        line.setStoreId(storeId);
    }

    /** The tax at the rate on the gross amount (see computeRate). */
    public BigDecimal computeNonTaxable(BigDecimal gross, BigDecimal quantity, BigDecimal rate, boolean perUnit, BigDecimal fallback, boolean round) {
        return computeRate(gross, quantity, rate == null ? null : rate.toPlainString(), perUnit, fallback, round);
    }

    /** Whether the account's balance plus the amount stays within its credit limit (none set: always); beyond it says so, and only a strict limit refuses. */
    public static com.as.common.LimitCheck checkLimit(long ledgerId, BigDecimal amount, boolean quiet) {
        com.as.common.LimitCheck check = new com.as.common.LimitCheck();
        check.setAllowed(true);
        Account account = ClientSession.getInstance().getEntriesById().get(ledgerId);
        BigDecimal limit = account == null || account.getCreditDetails() == null ? null : account.getCreditDetails().getCreditLimit();
        if (DateFormatter.compareAmounts(limit, null) > 0 && DateFormatter.nonNull(account.getBalance()).add(DateFormatter.nonNull(amount)).compareTo(limit) > 0) {
            if (!quiet) {
                DialogUtils.showError(null, account.getName() + ": credit limit " + limit.toPlainString() + " exceeded.");
            }
            check.setAllowed(!account.getCreditDetails().isStrict());
        }
        return check;
    }

    /** The limit check of a modified bill: only the increase over the original amount counts. */
    public static boolean checkModifiedLimit(long ledgerId, BigDecimal amount, BigDecimal originalAmount) {
        return checkLimit(ledgerId, DateFormatter.nonNull(amount).subtract(DateFormatter.nonNull(originalAmount)), false).isAllowed();
    }

    /** False (with a message) when the outstanding bill is older than the account's credit days. */
    public boolean checkCreditDays(Account account, com.as.common.AccountRow bill) {
        if (bill != null && bill.getBillDate() != null && DateFormatter.daysBetween(bill.getBillDate(), new java.util.Date()) > account.getCreditDays()) {
            DialogUtils.showError(null, account.getName() + ": credit days (" + account.getCreditDays() + ") exceeded by bill " + bill.getInvoiceNo() + ".");
            return false;
        }
        return true;
    }

    /** Whether the account is abroad: its country is set and is not the company's. */
    public static boolean isExportLedger(long ledgerId) {
        Account account = ClientSession.getInstance().getEntriesById().get(ledgerId);
        return account != null && account.getCountryId() > 0 && account.getCountryId() != ClientSession.getInstance().getCompanyMessage().getCountryId();
    }

    /** True (with a message) when the account is blocked, so it takes no order. */
    public static boolean isOrderBlocked(long ledgerId) {
        Account account = ClientSession.getInstance().getEntriesById().get(ledgerId);
        if (account != null && account.isBlocked()) {
            DialogUtils.showError(null, account.getName() + " is Blocked!");
            return true;
        }
        return false;
    }

    /** Whether the user may use the shelf: no shelf, or one not closed to the user. */
    public boolean isShelfAllowed(long shelfId) {
        com.as.common.messages.Shelf shelf = ClientSession.getInstance().getShelvesById().get(shelfId);
        return shelf == null || !shelf.isRestricted();
    }

    /** Whether the party has no GST number. */
    public boolean isUnregistered(Account party) {
        return party == null || party.getTaxDetails() == null || StringUtils.isBlank(party.getTaxDetails().getGstNo());
    }

    /** The party's tax assignment for the item line; null when the party has none. */
    public com.as.common.messages.TaxAssignment findTaxAssignment(Account party, ItemMaster item, BigDecimal rate, BigDecimal quantity, int kind) {
        return rateAssignment(party, item, 0, 0, kind);
    }

    /** The assignment's rate as the first tax rate, none as the second. */
    public com.as.common.messages.TaxResult resolveTax(com.as.common.messages.TaxAssignment assignment, BigDecimal taxableValue) {
        com.as.common.messages.TaxResult result = new com.as.common.messages.TaxResult();
        result.setTax1Rate(assignment.getRate() == null ? BigDecimal.ZERO : assignment.getRate());
        result.setTax2Rate(BigDecimal.ZERO);
        return result;
    }

    /** Sets the item's two tax rates (percent). */
    public void applyTax(com.as.common.InvoiceItem item, BigDecimal tax1Rate, BigDecimal tax2Rate) {
        item.setFirstTax(tax1Rate);
        item.setSecondTax(tax2Rate);
    }

    /** The item's unit (its master's when none is given), amount (quantity x rate when none is given), its taxable value, and its tax amounts from its tax rates. */
    public void calculateItem(com.as.common.InvoiceItem item) {
        ItemMaster master = (ItemMaster) ClientSession.getInstance().getVoucherItemsById().get(item.getItemId());
        if (item.getUnitId() == 0 && master != null) {
            item.setUnitId(master.getUnitId());
        }
        if ((item.getAmount() == null || item.getAmount().signum() == 0) && item.getQty() != null && item.getRate() != null) {
            item.setAmount(item.getQty().multiply(item.getRate()).setScale(2, java.math.RoundingMode.HALF_UP));
        }
        item.setTaxableValue(item.getAmount());
        if (item.getFirstTax() != null && item.getAmount() != null) {
            item.setTax1Amount(markupAmount(item.getFirstTax().doubleValue(), item.getAmount()));
            item.setTax2Amount(markupAmount(item.getSecondTax().doubleValue(), item.getAmount()));
        }
    }

    /** Puts quantity x rate in the amount field. */
    public static void computeAmount(javax.swing.JTextField qty, javax.swing.JTextField rate, javax.swing.JTextField amount, String itemName) {
        amount.setText(DateFormatter.parseAmount(qty.getText()).multiply(DateFormatter.parseAmount(rate.getText())).toPlainString());
    }

    /** Fills the combo with the names of the item types. */
    public void bindCombo(AccountComboBox combo, Object filter, Object listener) {
        combo.setItems(new java.util.ArrayList<>(ClientSession.getInstance().getTypesByName().keySet()));
    }

    /** Fills the combo with the names of the item styles (of the type). */
    public void bindDependentCombo(AccountComboBox combo, String type, Object filter, Object listener) {
        combo.setItems(new java.util.ArrayList<>(ClientSession.getInstance().getStylesByName().keySet()));
    }

    /** Fills the combo with "Store" and the shelves, and enables it or not. */
    public static void setShelfEnabled(AccountComboBox combo, boolean enabled) {
        java.util.ArrayList<String> names = new java.util.ArrayList<>(java.util.List.of("Store"));
        names.addAll(ClientSession.getInstance().getCfByName().keySet());
        combo.setItems(names);
        combo.setEnabled(enabled);
    }

    /** Whether the company keeps goods on shelves. */
    public static boolean canEditShelf() {
        return ClientSession.getInstance().getCompanyMessage().isShelfEnabled();
    }

    public static String shelfRequiredMessage() {
        return "Please select Shelf First";
    }

    public static boolean isItemBlocked(long itemId, boolean quiet) {
        ItemMaster item = ClientSession.getInstance().getVoucherItemsById().get(itemId);
        return item != null && item.isBlocked();
    }

    public static boolean isTypeBlocked(long typeId) {
        com.as.common.ItemType type = ClientSession.getInstance().getTypesById().get(typeId);
        return type != null && type.isBlocked();
    }

    public static boolean isStyleBlocked(long styleId) {
        com.as.common.ItemStyle style = ClientSession.getInstance().getStylesById().get(styleId);
        return style != null && style.isBlocked();
    }

    /** The tax of the assignment's rate on the amount, half central and half state tax. */
    public com.as.common.messages.TaxSplit surchargeOf(com.as.common.messages.TaxAssignment assignment, BigDecimal amount) {
        BigDecimal half = computeTax(amount, null, assignment.getRate(), false, null).divide(BigDecimal.valueOf(2), 2, java.math.RoundingMode.HALF_UP);
        com.as.common.messages.TaxSplit split = new com.as.common.messages.TaxSplit();
        split.setCgst(half);
        split.setSgst(half);
        return split;
    }

    /** The tax at the rate (percent) on the amount. */
    public BigDecimal computeTax(BigDecimal amount, BigDecimal quantity, BigDecimal rate, boolean inclusive, BigDecimal fallback) {
        return markupAmount(DateFormatter.nonNull(rate).doubleValue(), DateFormatter.nonNull(amount));
    }

    /** The second tax at the rate on the amount with the first tax. */
    public BigDecimal computeCompoundTax(BigDecimal amount, BigDecimal tax1, BigDecimal quantity, BigDecimal rate, boolean inclusive) {
        return computeTax(DateFormatter.nonNull(amount).add(DateFormatter.nonNull(tax1)), quantity, rate, inclusive, null);
    }

    /** The line at its sale rate: rate and total (quantity x rate). */
    public void calculateLine(com.as.common.StockLine line) {
        line.setRate(line.getSaleRate());
        line.setTotal(DateFormatter.nonNull(line.getQuantity()).multiply(DateFormatter.nonNull(line.getSaleRate())));
    }

    /** The rate raised by the party's rate assignment. */
    public static BigDecimal adjustRateForParty(BigDecimal rate, boolean sale, Account party) {
        return getInstance().applyAssignment(party == null ? null : party.getRateAssignment(), rate);
    }

    /** Enables or disables the component and every component inside it. */
    public static void setEnabledRecursive(java.awt.Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) component).getComponents()) {
                setEnabledRecursive(child, enabled);
            }
        }
    }
}
