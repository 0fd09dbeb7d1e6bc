/*
 * Lists the items of one kind, with no login check. onCreate reads the kind from the "_tag" extra,
 * builds the views and starts the first ItemSameKindTask. Every load passes kind along with either
 * the shared query or a fresh ItemQuery and one of three callbacks, and retry reruns the
 * first-page load. The kind is saved under "_tag" with the instance state and restored from it,
 * and onDestroy cancels the latest task.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.market.adapter.SameKindListAdapter;
import com.zalvafen.smartcity.college.market.task.ItemSameKindTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

public class ItemSameKindListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshListener {
	private View backButton;
	private ItemSameKindTask loadTask;
	PullToRefreshListView2 listView;
	SameKindListAdapter adapter;
	private SameKindLoadCallback firstPageCallback;
	/**
	 * refreshCallback holds the SameKindPagingCallback and serves pull-down. nextPageCallback
	 * holds the SameKindRefreshCallback and serves pull-up.
	 */
	private SameKindPagingCallback refreshCallback;
	private SameKindRefreshCallback nextPageCallback;
	View loadingView, retryButton;
	ItemQuery query;
	TextView emptyText;
	/**
	 * Null when the activity was started without the "_tag" extra. It is passed as-is to every
	 * task.
	 */
	private String kind;

	private void initViews() {
		query = new ItemQuery();
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.item_kind_title);

		firstPageCallback = new SameKindLoadCallback(this);
		refreshCallback = new SameKindPagingCallback(this);
		nextPageCallback = new SameKindRefreshCallback(this);

		backButton = findViewById(R.id.back_btn);
		listView = (PullToRefreshListView2) findViewById(R.id.result_list);
		listView.setMode(RefreshMode.DISABLED);
		adapter = new SameKindListAdapter(this);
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
	 * Hides retry and shows the loading view before the first-page task runs with the shared query
	 * and the current kind.
	 */
	private void loadData() {
		retryButton.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		loadTask = new ItemSameKindTask(firstPageCallback, query, kind);
		loadTask.execute();
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent refreshView) {
		// A fresh ItemQuery is used here, so a pull-down ignores the state of the shared query.
		loadTask = new ItemSameKindTask(refreshCallback, new ItemQuery(), kind);
		loadTask.execute();
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent refreshView) {
		loadTask = new ItemSameKindTask(nextPageCallback, query, kind);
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
		setContentView(R.layout.item_list_activity);
		Intent intent = getIntent();
		if (intent != null) {
			kind = intent.getStringExtra("_tag");
		}
		initViews();
		loadData();
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Item item = adapter.getItemAt(position - 1);
		if (item != null) {
			startActivity(new Intent(getApplicationContext(), ItemDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
					"_itemid", item.id));
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// This runs after onCreate, so the first load after recreation uses the intent's value;
		// the restored kind applies to later retries and pulls.
		kind = savedInstanceState.getString("_tag");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same "_tag" key that the launch intent carries.
		outState.putString("_tag", kind);
	}

}
