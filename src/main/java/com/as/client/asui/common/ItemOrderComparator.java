package com.as.client.asui.common;

import com.as.common.LineItem;

import java.util.Comparator;

/**
 * Orders line items for display; the current sort mode decides whether the computed order is kept
 * or reversed.
 */
final class ItemOrderComparator implements Comparator {
   private SalesTopComponent component;

   ItemOrderComparator(SalesTopComponent component) {
      this.component = component;
   }

   public final int compare(Object arg1, Object arg2) {
      LineItem li1 = (LineItem)arg1;
      LineItem li2 = (LineItem)arg2;
      LineItem li1Br = li1;
      // Higher priority sorts first, e.g. priorities 5 and 3 give -1. Ties fall back to group key,
      // then sort key, then serial; equal serials compare as 0 (the sort contract).
      int compareType = li1.getPriority() != li2.getPriority() ? (li1Br.getPriority() > li2.getPriority() ? -1 : 1) : (li1Br.getGroupKey().compareTo(li2.getGroupKey()) == 0 ? (li1Br.getSortKey().compareTo(li2.getSortKey()) == 0 ? Long.compare(li1Br.getSerial(), li2.getSerial()) : li1Br.getSortKey().compareTo(li2.getSortKey())) : li1Br.getGroupKey().compareTo(li2.getGroupKey()));
      // Sort modes 2 and 7 keep the order, all others reverse it
      return compareType * (this.component.client.getSettings().getSortMode() == 2 || this.component.client.getSettings().getSortMode() == 7 ? 1 : -1);
   }
}
