package com.zalvafen.smartcity.college.market.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.market.activitys.ItemDetailActivity;
import com.zalvafen.smartcity.college.market.activitys.ItemSearchActivity;
import com.zalvafen.smartcity.college.market.task.ItemLoadTask;
import com.zalvafen.smartcity.college.market.ui.adapter.ItemAdapter;
import com.zalvafen.smartcity.college.util.CollegeUtils;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

import java.util.List;

/**
 * 校缘首页的“跳蚤市场”页：本校最新的物品，以及按类（求购、出售、赠送）浏览和搜索的入口。
 */
public class MarketFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ItemLoadTask loadTask;
	/**
	 * 任务只持有回调的弱引用，这里保留它
	 */
	private ResultCallback loadCallback;
	private ItemAdapter adapter;
	private View loadingView;
	private TextView messageView;

	/**
	 * 重新载入最新的物品
	 */
	public void refresh() {
		cancelTasks();
		loadingView.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
		loadCallback = new ResultCallback() {
			@Override
			public void onListResult(List items, int result) {
				loadingView.setVisibility(View.GONE);
				if (result == 1) {
					adapter.setItems(items);
				}
				if (result != 1 || items.isEmpty()) {
					messageView.setText(result == 1 ? R.string.list_empty : R.string.load_failed_click_retry);
					messageView.setVisibility(View.VISIBLE);
				}
			}
		};
		loadTask = new ItemLoadTask(loadCallback, new ItemQuery(), CollegeUtils.getCollegeId(getActivity()), "-1");
		loadTask.execute();
	}

	public void cancelTasks() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.market_search:
			startActivity(new Intent(getActivity(), ItemSearchActivity.class));
			break;
		case R.id.market_message:
			refresh();
			break;
		default:
			// 求购、出售、赠送的 tag 为类型 "0"、"1"、"2"
			startActivity(new Intent(getActivity(), MainMarketActivity.class).putExtra("type", (String) v.getTag()));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表的第一行是下拉刷新的提示
		Item item = adapter.getItemAt(position - 1);
		if (item != null) {
			startActivity(new Intent(getActivity(), ItemDetailActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_itemid", item.id));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.market_fragment, container, false);
		PullToRefreshListView2 listView = (PullToRefreshListView2) view.findViewById(R.id.market_list);
		adapter = new ItemAdapter(getActivity(), CollegeUtils.getCollegeId(getActivity()));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		loadingView = view.findViewById(R.id.market_loading);
		messageView = (TextView) view.findViewById(R.id.market_message);
		messageView.setOnClickListener(this);
		view.findViewById(R.id.market_search).setOnClickListener(this);
		view.findViewById(R.id.market_kind_ask).setOnClickListener(this);
		view.findViewById(R.id.market_kind_sale).setOnClickListener(this);
		view.findViewById(R.id.market_kind_give).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refresh();
	}

	@Override
	public void onDestroyView() {
		cancelTasks();
		super.onDestroyView();
	}
}
