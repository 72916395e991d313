/*
 * Supplies fixed lookup data for the client UI: three sample categories with ids 1 to 3, a list of
 * thirteen network names, and a list of menu labels for each category. The name list is held only
 * through a weak reference, so it can be collected and is rebuilt on demand. The menu map is built
 * once and then kept for the life of the class.
 */
package com.as.client.asui.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.as.common.messages.CacheEntry;
import com.as.common.utils.StringUtils;

public final class CategoryCatalog {
    private static Map<String, Vector<?>> categoryItems;
    private static WeakReference<ArrayList<String>> socialNetworksRef;

    public static Vector<CacheEntry> sampleCategories() {
        Vector cat;
        (cat = new Vector()).add(new CacheEntry("Clothing", "", 1L));
        cat.add(new CacheEntry("Spare Parts", "", 2L));
        cat.add(new CacheEntry("Grocery Store", "", 3L));
        return cat;
    }

    public static ArrayList<String> socialNetworkNames() {
        ArrayList result;
        // Reuses the cached list only if the reference exists and its referent has not been
        // collected; otherwise a null result falls through to the rebuild.
        result = socialNetworksRef != null ? (ArrayList) socialNetworksRef.get() : null;
        if (result == null) {
            result = new ArrayList(20);
            result.add("Facebook");
            result.add("Instagram");
            result.add("YouTube");
            result.add("X (formerly Twitter)");
            result.add("LinkedIn");
            result.add("Pinterest");
            result.add("Reddit");
            result.add("Behance");
            result.add("WhatsApp");
            result.add("Telegram");
            result.add("Medium");
            result.add("Quora");
            result.add("WeChat");
            socialNetworksRef = new WeakReference(result);
        }
        return result;
    }

    public static Vector menuItemsFor(String category) {
        if (categoryItems == null) {
            categoryItems = new HashMap();
            categoryItems.put("Clothing", new Vector<>(Stream.of("Home", "Men", "Women", "All", "Contact Us").collect(Collectors.toList())));
            categoryItems.put("Spare Parts", new Vector<>(Stream.of("Home", "Products", "Contact Us").collect(Collectors.toList())));
            // Grocery Store maps to a list holding one empty string, not to an empty list.
            categoryItems.put("Grocery Store", new Vector<>(Stream.of("").collect(Collectors.toList())));
        }
        // The category is passed through StringUtils.normalize before lookup, and the map is
        // filled only on the first call; an unknown name gets a fresh one-item list holding Home.
        return categoryItems.getOrDefault(StringUtils.normalize(category), new Vector<>(Stream.of("Home").collect(Collectors.toList())));
    }
}
