/*
 * Sorts LineItems by name with String.compareTo, which is case-sensitive and compares UTF-16 code
 * units.
 */
package com.as.client.asui.common;

import java.util.Comparator;

import com.as.common.LineItem;

final class NameComparator implements Comparator {

   

    NameComparator(DocumentLineBuilder topComponent) {
        
    }

   

    @Override
    public final int compare(Object o1, Object o2) {
        LineItem cts1 = (LineItem) o1;
        // A null name counts as "", so it sorts before any non-empty name. Uppercase sorts first,
        // so "Zeta" comes before "alpha".
        String str1 = cts1.getName() == null ? "" : cts1.getName();
        LineItem cts2 = (LineItem) o2;
        String str2 = cts2.getName() == null ? "" : cts2.getName();
        return str1.compareTo(str2);
    }

    
}
