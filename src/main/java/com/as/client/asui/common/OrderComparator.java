/*
 * Sorts AdjustmentRecords by ascending order value. For example, orders 3 and 7 give a negative
 * result, so 3 comes first.
 */
package com.as.client.asui.common;

import java.util.Comparator;

import com.as.common.AdjustmentRecord;

final class OrderComparator implements Comparator {

   

    OrderComparator(DocumentLineBuilder topComponent) {
       
    }

    

    @Override
    public final int compare(Object o1, Object o2) {
        AdjustmentRecord cts1 = (AdjustmentRecord) o1;
        AdjustmentRecord cts2 = (AdjustmentRecord) o2;
        // equal orders compare as 0, as the sort contract asks
        return Long.compare(cts1.getOrder(), cts2.getOrder());
    }


   
    
}
