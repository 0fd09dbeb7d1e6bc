/*
 * Shows the user's reservation orders in an XListView and reloads them in the background. A load
 * starts either from onRefresh, called at view creation when needRefreshOrders is set, or from the
 * delayed message 4 that onResume posts. OrderLoader then fills orders on a worker thread, and
 * OrderListHandler updates the list on the UI thread. The loading flag blocks a second load while
 * one runs, and refreshing marks a load that should stamp the refresh time.
 */
package com.zalvafen.smartcity.third.carinspection.orderlist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.ui.XListViewListener;
import com.zalvafen.smartcity.third.carinspection.order.OrderAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderListFragment extends Fragment implements XListViewListener,
        Runnable {
    private View rootView;
    TextView refreshTimeView;
    XListView listView;

    /**
     * Null until the first successful load; OrderLoader replaces the whole list rather than
     * appending to it.
     */
    List orders = null;

    Thread loadThread = null;

    private boolean refreshing = false;

    /**
     * Set true by OrderLoader when it starts and set false by OrderListHandler for any message
     * except 4.
     */
    boolean loading = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new OrderListHandler(this);

    @SuppressLint("SimpleDateFormat")
    final void updateRefreshTime() {
        // Only a load started through onRefresh stops the refresh indicator and stamps the time;
        // OrderListHandler calls this after every message.
        if (refreshing) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd    HH:mm:ss");
            Date date = new Date();
            String timeStr = dateFormat.format(date);
            listView.stopRefresh();
            listView.setRefreshTime(timeStr);
            refreshing = false;
        }
    }

    final void loadOrders() {
        OrderLoader orderLoader = new OrderLoader(this);
        (new Thread(orderLoader)).start();
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            refreshing = true;
            loadThread = null;
            // Runs this fragment's run(), which checks loading again and hands off to loadOrders
            // on another thread.
            loadThread = new Thread(this);
            loadThread.start();
        }
    }

    @Override
    public void onLoadMore() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.order_record_list, null);
        refreshTimeView = (TextView) rootView
                .findViewById(R.id.time_tip_textview);
        listView = (XListView) rootView.findViewById(R.id.refresh_list);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        OrderAdapter adapter = new OrderAdapter(getActivity(), orders);
        listView.setAdapter(adapter);
        // This application-wide flag forces one refresh on view creation and is then reset, so
        // later view creations skip it.
        if (SmartCityApplication.needRefreshOrders) {
            refreshing = false;
            onRefresh();
            SmartCityApplication.needRefreshOrders = false;
        }
        final OrderItemClickListener clickListener = new OrderItemClickListener(
                this);
        listView.setOnItemClickListener(clickListener);
        return rootView;
    }

    @Override
    public void onResume() {
        // Message 4 reaches OrderListHandler after one second and starts loadOrders if no load is
        // running.
        handler.sendEmptyMessageDelayed(4, 1000);
        super.onResume();
    }

    public void run() {
        if (!loading) {
            loadOrders();
        }
    }

}
