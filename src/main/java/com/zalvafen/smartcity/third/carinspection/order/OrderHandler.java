package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

/**
 * OrderListLoader的结果：1 订单已载入（obj 为这一页的订单），2 服务返回错误，3 网络连接失败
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
			// 订单只在界面线程换入列表，布局时列表与适配器的数目一致
			if (fragment.pageIndex == 1)
				fragment.items.clear();
			fragment.items.addAll((List) msg.obj);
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
