package com.as.client.asui.common;

/** The choice list a replace request names as its source: the session's type, style or item names. */
public final class ComboItemProvider {

    private static final ComboItemProvider INSTANCE = new ComboItemProvider();

    public static ComboItemProvider getInstance() {
        return INSTANCE;
    }

    /** A list or ItemListModel for the source; null for an unknown source. */
    public Object getComboItems(String source) {
        ClientSession session = ClientSession.getInstance();
        if ("Type".equals(source)) {
            return InventoryService.getInstance().getTypes();
        } else if ("Style".equals(source)) {
            return InventoryService.getInstance().getStyles();
        } else if ("Item".equals(source)) {
            return InventoryService.getInstance().getItemOptions(session.getVoucherItems(), false);
        }
        return null;
    }
}
