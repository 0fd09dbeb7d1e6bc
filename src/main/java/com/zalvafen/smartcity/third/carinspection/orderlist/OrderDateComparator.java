/*
 * Compares two OrderItems by passing their time strings to DateUtils.daysBetween and returning
 * that day count, so the sort order follows that method's sign.
 */
package com.zalvafen.smartcity.third.carinspection.orderlist;

import com.zalvafen.smartcity.third.carinspection.order.OrderItem;
import com.zalvafen.smartcity.third.carinspection.utils.DateUtils;

import java.util.Comparator;

public class OrderDateComparator implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        OrderItem item1 = (OrderItem) left;
        OrderItem item2 = (OrderItem) right;

        return Integer.valueOf(DateUtils.daysBetween(item1.getTime(),
                item2.getTime()));
        
    }

}
