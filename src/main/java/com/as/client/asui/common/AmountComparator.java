package com.as.client.asui.common;

import java.util.Comparator;

import com.as.common.LineItem;

final class AmountComparator implements Comparator {

     private DocumentLineBuilder owner;

    AmountComparator(DocumentLineBuilder owner) {
        this.owner = owner;
    }

    

    @Override
    public final int compare(Object o1, Object o2) {
        // Orders line items by amount. The comparison itself is left to
        // DateFormatter.compareAmounts.
        return DateFormatter.compareAmounts(((LineItem) o1).getAmount(), ((LineItem) o2).getAmount());
    }

    
}
