/*
 * Resolves names to account values using the client session's caches, and registers incoming
 * contacts into the app-wide contact cache and index. getInstance lazily creates a singleton whose
 * constructor fills the static session and settings fields. findValueById and findIdByName read
 * the session field without filling it, while registerItems and getNameOrDefault fill their field
 * themselves when it is null.
 */
package com.as.client.asui.common;

import java.util.Vector;

import com.as.common.messages.AccountItem;
import com.as.common.messages.ContactMessage;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.StringUtils;

public final class MessageCatalog {
    private static MessageCatalog instance;
    private static ClientSession client;
    private static DateFormatter cache;

    private MessageCatalog() {
        client = ClientSession.getInstance();
        cache = client.getSettingsObject();
    }

    public static MessageCatalog getInstance() {
        if (instance == null)
            instance = new MessageCatalog();
        return instance;
    }

    public final long findIdByName(String name) {
        if (StringUtils.isEmpty(name))
            return 0;
        AccountItem item = (AccountItem) client.getStateBag().get(name);
        long id = item != null ? item.getId() : 0;
        // Tries the state-bag account first, and a positive value ends the search; otherwise the
        // contact with that name is found and its id resolved the same way, so 0 means neither
        // path gave a positive value.
        long retrieved = findValueById(id);
        if (retrieved > 0)
            return retrieved;
        ContactMessage contact = findItemByName(name);
        id = contact != null ? contact.getId() : 0;
        return findValueById(id);
    }

    /**
     * Non-positive ids and ids with no account both give 0.
     */
    private static long findValueById(long id) {
        if (id <= 0)
            return 0;
        AccountItem item = (AccountItem) client.getAccountItemsById().get(id);
        return item != null ? item.getValue() : 0;
    }

    public static ContactMessage findItemByName(String name) {
        if (StringUtils.isEmpty(name))
            return null;
        // Scans the contact cache linearly, so when several contacts share a name, the first one
        // the cache's value order yields wins.
        return AppContext.getInstance().getContactCache().values()
                .stream()
                .filter(contact -> name.equals(contact.getName()))
                .findFirst()
                .orElse(null);
    }

    public static void registerItems(Vector<ContactMessage> contacts) {
        if (ArrayUtils.isEmpty(contacts))
            return;
        contacts.forEach(contact -> {
            AppContext.getInstance().getContactCache().put(Long.valueOf(contact.getId()), contact.getKey(), contact);
            AppContext.getInstance().getContactIndex().put(contact.getCode(), contact);
            if (cache == null)
                cache = ClientSession.getInstance().getSettingsObject();
            // Keeps the session's last value at the highest parsed key seen so far, so it can only
            // rise.
            long value = cache.parseInt(contact.getKey());
            if (value > ClientSession.getInstance().getLastValue())
                ClientSession.getInstance().setLastValue(value);
        });
    }

    public static boolean isValidType(int type) {
        return type == 1 || type == 3 || type == 55 || type == 0;
    }

    public static String getNameOrDefault(long id, String fallback) {
        String str;
        if (client == null)
            client = ClientSession.getInstance();
        AccountItem item = (AccountItem) client.getAccountItemsById().get(id);
        if (item != null) {
            str = item.getName();
        } else if (fallback == null) {
            // With an unknown id and no fallback, a placeholder is built: id 42 gives "#- 42".
            str = new StringBuilder().append("#- ").append(id).toString();
        } else {
            str = fallback;
        }
        return str;
    }
}
