package com.as.client.asui.common;

import java.util.HashMap;
import java.util.Map;

import com.as.common.messages.DesignationMessage;

/** The texts (names) of the session's screen items (designations), by id and by right key. */
public final class ItemTextResolver {

    private static final Map<Integer, String> textById = new HashMap<>();
    private static final Map<String, String> textByKey = new HashMap<>();

    private ItemTextResolver() {
    }

    /** Reads the texts again from the session's designations. */
    public static synchronized void prepare() {
        textById.clear();
        textByKey.clear();
        for (Map.Entry<Integer, DesignationMessage> entry : ClientSession.getInstance().getDesignationsById().entrySet()) {
            textById.put(entry.getKey(), entry.getValue().getName());
            if (entry.getValue().getKey() != null) {
                textByKey.put(entry.getValue().getKey(), entry.getValue().getName());
            }
        }
    }

    public static void load() {
        prepare();
    }

    /** The text of the item with this id; null for none. */
    public static synchronized String itemText(int id) {
        return textById.get(id);
    }

    /** The text of the item of this right key; "" for none. */
    public static synchronized String textOf(String key) {
        return textByKey.getOrDefault(key, "");
    }

    /** The id of the item with this text; -1 for none. */
    public static synchronized int resolveIndex(String text) {
        return textById.entrySet().stream().filter(e -> e.getValue() != null && e.getValue().equals(text)).map(Map.Entry::getKey).findFirst().orElse(-1);
    }

    private static final ItemTextResolver INSTANCE = new ItemTextResolver();
    /** One more than the highest item id (the ids getText runs over). */
    public int count;

    public static synchronized ItemTextResolver getInstance() {
        INSTANCE.count = textById.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
        return INSTANCE;
    }

    /** The text of the item with this id; "" for none. */
    public static synchronized String getText(int id) {
        return textById.getOrDefault(id, "");
    }
}
