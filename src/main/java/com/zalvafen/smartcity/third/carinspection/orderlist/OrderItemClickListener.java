/*
 * When an order row is tapped, it shows in the fragment's time label the day count that
 * DateUtils.daysBetween gives between that order's date and today.
 */
package com.zalvafen.smartcity.third.carinspection.orderlist;

import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.third.carinspection.order.OrderItem;
import com.zalvafen.smartcity.third.carinspection.utils.DateUtils;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Row positions run one past the list index, so position 1 maps to orders[0]; position 0
        // and positions beyond orders.size() are ignored.
        if (fragment.orders != null && position <= fragment.orders.size()
                && position - 1 >= 0) {
            String diff = String.valueOf(DateUtils.daysBetween(
                    ((OrderItem) fragment.orders.get(position - 1)).getTime(),
                    DateUtils.formatDate(0, "yyyy-MM-dd")));
            fragment.refreshTimeView.setText(diff + "天");
        }
    }
}
