package com.as.client.asui.common;

import com.as.common.messages.AccountItem;

import java.util.Vector;

/** The session's stock: the items with their quantities in stock. */
@lombok.Getter
public final class StockCache {

    private final Vector<AccountItem> items = new Vector<>();
}
