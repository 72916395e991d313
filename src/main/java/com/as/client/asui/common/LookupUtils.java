/*
 * Maps lookup type names such as Account, Item and Tax-1 to the lists offered for them, to short
 * type codes, and to the numeric id of a named entity. lookupObject matches names ignoring case,
 * while getTypeCode and getEntityId match the trimmed name exactly. Every lookup reads shared
 * singletons, so the results follow whatever the session currently holds.
 */
package com.as.client.asui.common;

import java.util.ArrayList;
import java.util.Vector;
import java.util.stream.Collectors;

import com.as.common.AccountAssignment;
import com.as.common.Category;
import com.as.common.ItemGroupRecord;
import com.as.common.messages.Account;
import com.as.common.messages.CfItem;
import com.as.common.messages.ItemMaster;
import com.as.common.utils.StringUtils;

public final class LookupUtils {

    /**
     * Captured once when the class is first used; every getEntityId lookup goes through this
     * session object.
     */
    private static final ClientSession mainController = ClientSession.getInstance();

    /**
     * Returns the list source for a type, or null when the type matches none of the branches; the
     * element type differs from branch to branch.
     */
    public static Object lookupObject(String type) {
        Object o = null;
        if (type.equalsIgnoreCase("Account")) {
            o = OptionLists.getInstance().configuredItemNames();
        } else if (type.equalsIgnoreCase("Item")) {
            o = InventoryService.getInstance().getItemsByKey(0L, false);
        } else if (type.equalsIgnoreCase("Type")) {
            o = InventoryService.getInstance().getTypes();
        } else if (type.equalsIgnoreCase("Style")) {
            o = InventoryService.getInstance().getStyles();
        } else if (type.equalsIgnoreCase("Book")) {
            o = InventoryService.getInstance().getBooksFor(MessageCache.getInstance().getPurchaseTradeMessages());
        } else if (type.equalsIgnoreCase("Shelf")) {
            o = OptionLists.getInstance().storeNamesForUser();
        } else if (type.equalsIgnoreCase("Tax-1") || type.equalsIgnoreCase("Tax-2")) {
            // Both tax types share one list: the session's detail entries, minus any whose
            // normalized name is Rate Adjustment, reduced to their values.
            Vector<AccountAssignment> taxes = ClientSession.getInstance().getDetailList();
            o = taxes.stream().filter(de -> {
                return !StringUtils.normalize(de.getName()).equalsIgnoreCase("Rate Adjustment");
            }).map(AccountAssignment::getValue).collect(Collectors.toCollection(ArrayList::new));
        } else if (type.equalsIgnoreCase("Agent")) {
            o = InventoryService.getInstance().filterItems(MessageCache.getInstance().getAgentMessages(), false);
        }
        return o;
    }

    /**
     * Returns an empty string for unknown types, and Tax-1 and Tax-2 both map to TX. Unlike
     * lookupObject, matching here is case-sensitive, so account gives an empty code.
     */
    public static String getTypeCode(String type) {
        switch (type.trim()) {
            case "Account":
                return "A";
            case "Book":
                return "B";
            case "Item":
                return "I";
            case "Type":
                return "T";
            case "Style":
                return "S";
            case "Shelf":
                return "SH";
            case "Agent":
                return "AG";
            case "Tax-1":
            case "Tax-2":
                return "TX";
            default:
                return "";
        }
    }

    /**
     * Resolves a display name to its id through the session's name maps; Account, Book and Agent
     * all use the same bank map.
     */
    public static long getEntityId(String type, String name) {
        try {
            switch (type.trim()) {
                case "Account":
                    return ((Account) mainController.getBanksByName().get(name)).getId();
                case "Book":
                    return ((Account) mainController.getBanksByName().get(name)).getId();
                case "Item":
                    return ((ItemMaster) mainController.getJobMap().get(name)).getId();
                case "Type":
                    return ((Category) mainController.getTypesByName().get(name)).getId();
                case "Style":
                    return ((ItemGroupRecord) mainController.getStylesByName().get(name)).getId();
                case "Shelf":
                    return ((CfItem) mainController.getCfByName().get(name)).getId();
                case "Agent":
                    return ((Account) mainController.getBanksByName().get(name)).getId();
                case "Tax-1":
                case "Tax-2":
                    return ((AccountAssignment) mainController.getDetailsByCode().get(name)).getId();
                default:
                    return 0;
            }
        } catch (NullPointerException e) {
            return 0;
        }
    }
}
