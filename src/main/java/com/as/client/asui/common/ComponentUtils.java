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

    public static ComponentUtils getInstance() {
        return INSTANCE;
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

    /** Notes the ledgers whose parties are their contact persons (those with contacts). */
    public static synchronized void load() {
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (Account a : ClientSession.getInstance().getEntriesById().values()) {
            if (a.getContacts() != null && !a.getContacts().isEmpty()) {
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
}
