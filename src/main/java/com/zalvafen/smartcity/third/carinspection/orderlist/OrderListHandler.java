/*
 * Applies load results to OrderListFragment on the handler's thread. Message 1 sorts the loaded
 * orders with OrderDateComparator, binds a new adapter and shows the day count for the first
 * order. Message 2 shows an error toast, and message 4 from onResume starts a load if none is
 * running. Other codes, such as the 3 that OrderLoader sends, only end the load.
 */
package com.zalvafen.smartcity.third.carinspection.orderlist;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.third.carinspection.order.OrderAdapter;
import com.zalvafen.smartcity.third.carinspection.order.OrderItem;
import com.zalvafen.smartcity.third.carinspection.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class OrderListHandler extends Handler {
    final OrderListFragment fragment;

    OrderListHandler(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.loadThread != null) {
            fragment.loadThread = null;
        }

        // Message 4 does not come from a load, so it must not clear a flag that a running load has
        // set.
        if (msg.what != 4) {
            fragment.loading = false;
        }
        OrderAdapter adapter;

        switch (msg.what) {
        case 1: {
            final List orders = new ArrayList();
            Collections.sort(fragment.orders, new OrderDateComparator());

            adapter = new OrderAdapter(fragment.getActivity(), fragment.orders);
            fragment.listView.setAdapter(adapter);

            String diff = String.valueOf(DateUtils.daysBetween(
                    ((OrderItem) fragment.orders.get(0)).getTime(),
                    DateUtils.formatDate(0, "yyyy-MM-dd")));

            fragment.refreshTimeView.setText(diff + "天");

            break;
        }

        case 2:
            Toast.makeText(fragment.getActivity(), "属性信息有误！",
                    Toast.LENGTH_LONG).show();
            break;

        case 4:
            // onResume 发出的延时消息，收到消息后，请求订单服务
            if (!fragment.loading) {
                fragment.loadOrders();
            }
            break;

        default:
            break;
        }

        // Every message, including 4, lets a refresh started by onRefresh stop its indicator.
        fragment.updateRefreshTime();
        super.handleMessage(msg);
    }
}
