/*
 * Sorts LineItems by section order, then group order, then item order, all ascending.
 */
package com.as.client.asui.common;

import java.util.Comparator;

import com.as.common.LineItem;

final class MultiKeyComparator implements Comparator {


    MultiKeyComparator(DocumentLineBuilder topComponent) {
       
    }

    

    @Override
    public final int compare(Object o1, Object o2) {
        // Example: (section 1, group 2) against (section 1, group 3) returns -1 from the group
        // step. The item order is only consulted when both section and group are equal.
        if (((LineItem) o1).getSectionOrder() == ((LineItem) o2).getSectionOrder()) {
            if (((LineItem) o1).getGroupOrder() == ((LineItem) o2).getGroupOrder()) {
                // equal keys compare as 0, as the sort contract asks
                return Long.compare(((LineItem) o1).getItemOrder(), ((LineItem) o2).getItemOrder());
            } else if (((LineItem) o1).getGroupOrder() > ((LineItem) o2).getGroupOrder()) {
                return 1;
            } else {
                return -1;
            }
        } else if (((LineItem) o1).getSectionOrder() > ((LineItem) o2).getSectionOrder()) {
            return 1;
        } else {
            return -1;
        }
    }

    
}
