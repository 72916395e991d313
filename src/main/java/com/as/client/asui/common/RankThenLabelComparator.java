/*
 * Sorts LineItems by ascending rank and breaks ties by label.
 */
package com.as.client.asui.common;

import java.util.Comparator;

import com.as.common.LineItem;

final class RankThenLabelComparator implements Comparator {

    

    RankThenLabelComparator(DocumentLineBuilder topComponent) {
        
    }

   
    @Override
    public final int compare(Object o1, Object o2) {
        LineItem cts1 = (LineItem) o1;
        LineItem cts2 = (LineItem) o2;
        if(cts1.getRank() == cts2.getRank()) {
            // Only reached on equal ranks. Both labels must then be non-null, because
            // String.compareTo is called on them.
            return cts1.getLabel().compareTo(cts2.getLabel());
        }
        else if (cts1.getRank() > cts2.getRank()) {
            return 1;
        } else {
            return -1;
        }
    }


    
}
