/*
 * Lists market items in a pull-to-refresh list backed by a GiftListAdapter and opens an item's
 * detail page when a row is tapped. All setup waits for the first login check: views are built, a
 * receiver is registered for the "android.receiver.action.item_edit" broadcast that
 * ItemEditActivity.finish sends, and then the first page is requested. Every load creates a new
 * ItemListTask paired with one of three callbacks. Only the newest task is kept in loadTask, which
 * onDestroy cancels along with unregistering the receiver.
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
import com.zalvafen.smartcity.college.market.task.ItemListTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

public class ItemBuyListActivity extends BaseLoginActivity
	implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshListener{

	/**
	 * Reassigned by every load, so it refers only to the most recently started task, and that one
	 * alone is cancelled in onDestroy.
	 */
	private ItemListTask loadTask;
	private ItemBuyListLoadCallback initialCallback;
	private ItemBuyListPagingCallback refreshCallback;
	private ItemBuyListRefreshCallback loadMoreCallback;
	/**
	 * Shared by the first load and by pull-up loads; pull-down builds its own query instead.
	 */
	ItemQuery query;

	View loadingView;
	PullToRefreshListView2 listView;
	GiftListAdapter itemAdapter;
	View retryButton;
	TextView emptyText;
	private View backButton;
	private ItemBuyReceiver itemEditReceiver;

	/**
	 * 初始化控件
	 */
	private void initViews(){

		// Created before any task can start, so loadFirstPage and onPullUpToRefresh never pass a
		// null query.
		query = new ItemQuery();

		TextView tv = (TextView)findViewById(R.id.top_view_text);
		tv.setText(R.string.cb_lyzq_lygk);

		initialCallback = new ItemBuyListLoadCallback(this);
		refreshCallback = new ItemBuyListPagingCallback(this);
		loadMoreCallback = new ItemBuyListRefreshCallback(this);

		backButton = findViewById(R.id.top_view_back);

		listView = (PullToRefreshListView2)findViewById(R.id.item_list_view);
		// The list starts with pull gestures switched off, even though the refresh listener is
		// attached below.
		listView.setMode(RefreshMode.DISABLED);
		itemAdapter = new GiftListAdapter(this);
		listView.setAdapter(itemAdapter);

		loadingView = findViewById(R.id.loading_view);
		// Stays hidden until loadFirstPage shows it.
		loadingView.setVisibility(View.INVISIBLE);
		retryButton = findViewById(R.id.reloading_view);
		emptyText = (TextView)findViewById(R.id.reloading_text);

		retryButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 刷新数据
	 */
	private void loadFirstPage(){
		// The retry view is hidden and the loading view shown before the task starts, so retry
		// cannot be tapped again while this load runs.
		retryButton.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		loadTask = new ItemListTask(initialCallback, query);
		loadTask.execute();
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onPullDownToRefresh(RefreshEvent event) {
		// A fresh ItemQuery with default values is used here, not the shared field, so pull-down
		// requests do not carry the field's state.
		ItemQuery query = new ItemQuery();
		loadTask = new ItemListTask(refreshCallback, query);
		loadTask.execute();

	}

	@Override
	protected void onLoginChecked(boolean isFirstStart) {

		// Runs only on the first check, so the receiver is registered once and matches the single
		// unregister in onDestroy.
		if (isFirstStart){
			initViews();
			itemEditReceiver = new ItemBuyReceiver(this);
			IntentFilter ift = new IntentFilter();
			ift.addAction("android.receiver.action.item_edit");
			registerReceiver(itemEditReceiver, ift);
			loadFirstPage();
		}
	}

	@Override
	protected int getLayoutId() {

		return R.layout.am_item_buy_list_activity;
	}

	/**
	 * 上拉加载刷新
	 */
	@Override
	public void onPullUpToRefresh(RefreshEvent event) {
		loadTask = new ItemListTask(loadMoreCallback, query);
		loadTask.execute();
	}

	/**
	 * 按钮点击
	 * 1、返回按钮
	 * 2、重载按钮
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()){
		case R.id.top_view_back:
			finish();
			return;
		case R.id.reloading_view:
			loadFirstPage();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	/**
	 * 销闭线程、注销广播
	 */
	@Override
	protected void onDestroy() {
		if (loadTask != null){
			loadTask.cancel(true);
		}

		// The receiver exists only if onLoginChecked ran with isFirstStart, so it is unregistered only
		// when it was registered.
		if (itemEditReceiver != null)
			unregisterReceiver(itemEditReceiver);

		super.onDestroy();
	}
	
	/**
	 * 列表书记点击
	 */
	@Override
	public void onItemClick(AdapterView arg0, View view, int position, long id) {
		// The id is sent under "_itemid", the key ItemDetailActivity.readIntent reads. CLEAR_TOP
		// removes any activities stacked above an existing ItemDetailActivity.
		Item item = itemAdapter.getItemAt(position - 1); // listView includes header view at
											// index 0
		if (item != null){
			startActivity(new Intent(getApplicationContext(), ItemDetailActivity.class)
			.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			.putExtra("_itemid", item.id));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
