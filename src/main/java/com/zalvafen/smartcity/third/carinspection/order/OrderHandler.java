package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * OrderListLoader的结果：1 订单已载入，2 服务返回错误，3 网络连接失败
 */
class OrderHandler extends Handler {
	final OrderFragment fragment;

	OrderHandler(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.loading = false;
		switch (msg.what) {
		case 1:
			fragment.adapter.notifyDataSetChanged();
			break;
		case 2:
			Toast.makeText(fragment.getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(fragment.getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
			break;
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		super.handleMessage(msg);
	}
}
