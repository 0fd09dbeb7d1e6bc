package com.zalvafen.smartcity.third.carinspection.orderlist;

import com.zalvafen.smartcity.third.carinspection.order.OrderItem;
import com.zalvafen.smartcity.third.carinspection.utils.DateUtils;

import java.util.Comparator;

public class OrderDateComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        OrderItem item1 = (OrderItem) arg0;
        OrderItem item2 = (OrderItem) arg1;

        return Integer.valueOf(DateUtils.daysBetween(item1.getTime(),
                item2.getTime()));
        
    }

}
