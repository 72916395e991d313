/*
 * Keeps one shared set of attribute masters; the getters return the live maps, so readers see each
 * later load, and any edit a caller makes reaches every other reader.
 */
package com.as.client.asui.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.AttributeValue;

/** The session's attribute masters: the attribute definitions by id and each account's attribute values. */
public final class MasterData {

    private static final MasterData INSTANCE = new MasterData();

    private final Map<Long, AttributeDefinition> attributeDefinitions = new HashMap<>();
    private final Map<Long, Vector<AttributeValue>> accountAttributes = new HashMap<>();

    public static MasterData getInstance() {
        return INSTANCE;
    }

    public Map<Long, AttributeDefinition> getAttributeDefinitions() {
        return attributeDefinitions;
    }

    public Map<Long, Vector<AttributeValue>> getAccountAttributes() {
        return accountAttributes;
    }

    /** Replaces the masters by these definitions and values (values grouped by account). */
    synchronized void load(Vector<AttributeDefinition> definitions, Vector<AttributeValue> values) {
        // Clearing first means a null argument leaves that map empty rather than keeping old
        // entries; repeated definition ids keep the last one.
        attributeDefinitions.clear();
        accountAttributes.clear();
        if (definitions != null) {
            definitions.forEach(d -> attributeDefinitions.put(d.getId(), d));
        }
        if (values != null) {
            // Values with account ids 4, 4 and 9 give key 4 with two values and key 9 with one.
            values.forEach(v -> accountAttributes.computeIfAbsent(v.getAccountId(), k -> new Vector<>()).add(v));
        }
    }
}
