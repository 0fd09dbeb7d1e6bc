package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.ui.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单标签：我的年审订单，分页加载（OrderListLoader），点击打开订单详情
 */
public class OrderFragment extends Fragment implements XListViewListener {

	List items = new ArrayList();
	/** 最近一页没有订单 */
	boolean empty = false;
	boolean loading = false;
	int pageIndex = 1;
	int pageSize = 10;
	Handler handler = new OrderHandler(this);
	XListView listView;
	OrderAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_list, container, false);
		listView = (XListView) view.findViewById(R.id.order_list_view);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		adapter = new OrderAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		if (!loading) {
			pageIndex = 1;
			new Thread(new OrderListLoader(this)).start();
		}
	}

	@Override
	public void onLoadMore() {
		if (!loading && !empty) {
			pageIndex++;
			new Thread(new OrderListLoader(this)).start();
		}
	}
}
