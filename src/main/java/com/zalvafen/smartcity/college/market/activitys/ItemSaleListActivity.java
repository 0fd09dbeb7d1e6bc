/*
 * Shows the list of items for sale once BaseLoginActivity confirms a login. onLoginChecked builds
 * the views, registers a SaleReceiver for the item_edit broadcast and runs the first SaleListTask.
 * Each load builds a new task with one of three callbacks and either the shared query or a fresh
 * ItemQuery. All rows go into a GiftListAdapter. Tapping a row opens ItemDetailActivity, and
 * onDestroy cancels the latest task and unregisters the receiver.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.BaseLoginActivity;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.market.adapter.GiftListAdapter;
import com.zalvafen.smartcity.college.market.task.SaleListTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

/**
 * 闲置出售界面
 */
public class ItemSaleListActivity extends BaseLoginActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshListener {
	private View backButton;
	private SaleListTask loadTask;
	PullToRefreshListView2 listView;
	GiftListAdapter adapter;

	private SaleListLoadCallback firstPageCallback;
	private SaleListPagingCallback nextPageCallback;
	private SaleListRefreshCallback refreshCallback;

	ItemQuery query;
	View loadingView, retryButton;
	private SaleReceiver receiver;
	TextView emptyText;

	/**
	 * Must run before loadData and the pull handlers, which rely on the query, callbacks, list and
	 * views it sets. The list starts with pull mode DISABLED.
	 */
	private void initViews() {
		query = new ItemQuery();
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.sale_title);

		firstPageCallback = new SaleListLoadCallback(this);
		nextPageCallback = new SaleListPagingCallback(this);
		refreshCallback = new SaleListRefreshCallback(this);

		backButton = findViewById(R.id.back_btn);
		listView = (PullToRefreshListView2) findViewById(R.id.result_list);
		listView.setMode(RefreshMode.DISABLED);
		adapter = new GiftListAdapter(this);
		listView.setAdapter(adapter);

		loadingView = findViewById(R.id.loading_layout);
		loadingView.setVisibility(View.INVISIBLE);

		retryButton = findViewById(R.id.retry_btn);
		emptyText = (TextView) findViewById(R.id.empty_text);
		retryButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		backButton.setOnClickListener(this);

	}

	/**
	 * Hides the retry button and shows the loading view, then starts the first-page task with the
	 * shared query. loadTask is overwritten, so only this latest task can be cancelled later.
	 */
	private void loadData() {
		retryButton.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		loadTask = new SaleListTask(firstPageCallback, query);
		loadTask.execute();
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent refreshView) {
		loadTask = new SaleListTask(nextPageCallback, new ItemQuery());
		loadTask.execute();
	}

	@Override
	protected void onLoginChecked(boolean isLogin) {
		// The views, receiver and first load exist only after a successful check. Otherwise
		// onDestroy finds loadTask and receiver null and skips them.
		if (isLogin) {
			initViews();
			// 注册接收发布闲置的显示
			receiver = new SaleReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.receiver.action.item_edit");
			registerReceiver(receiver, filter);
			loadData();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_list_activity;
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent refreshView) {
		loadTask = new SaleListTask(refreshCallback, query);
		loadTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.retry_btn:
			loadData();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header, so tapped position 1 maps to adapter index 0. A null item
		// opens nothing.
		Item item = adapter.getItemAt(position - 1);
		if (item != null) {
			startActivity(new Intent(getApplicationContext(), ItemDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
					"_itemid", item.id));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
