package com.as.client.asui.common;

/** Holds the item group last picked in the action dialog ("Item_Group"). */
public final class ItemGroupSelector {

    private static ItemGroupSelector instance;
    private String itemGroup;

    public static synchronized ItemGroupSelector getInstance() {
        if (instance == null) {
            instance = new ItemGroupSelector();
        }
        return instance;
    }

    public void setItemGroup(String itemGroup) {
        this.itemGroup = itemGroup;
    }
}
