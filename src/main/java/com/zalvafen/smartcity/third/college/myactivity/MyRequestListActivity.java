/*
 * Shows one of five lists of the user's requests or activities, chosen by the requestType intent
 * extra, in a ListViewRefresh with pull-to-refresh and load-more. The helper listeners and
 * callbacks in this package read and write its package-private fields; requests, page and loading
 * are shared by LoadRequestsTask, ListRefreshCallback and LoadMoreCallback. loadRequests starts a
 * first-page load on creation, after a delete or an adapter callback, and on resume when the
 * static needsReload flag is set.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.widget.ProgressBarWithText;
import com.zalvafen.smartcity.third.college.widget.listrefresh.ListViewRefresh;

import java.util.ArrayList;
import java.util.List;

public class MyRequestListActivity extends Activity {

	/**
	 * Static, so it asks every instance to reload on its next onResume; loadRequests clears it.
	 */
	public static boolean needsReload = false;
	
	private Button backButton;
	ListViewRefresh listView;
	ProgressBarWithText progressBar;
	
	private TextView emptyText;
	
	RequestAdapter adapter;
	List requests;
	int requestType;
	
	/**
	 * The page that the next load-more will fetch. It is 1 while the first page loads and 2 once a
	 * list is shown.
	 */
	int page = 2;
	/**
	 * True while a first-page load or a load-more is in flight; LoadMoreCallback does not fetch
	 * while it is set.
	 */
	boolean loading = false;

	void showRequests(List requests) {
		this.requests = requests;
		
		adapter.setData(this.requests);
		adapter.notifyDataSetChanged();
		
		// Every replacement of the list restarts paging at page 2.
		page = 2;
		int count = requests == null? 0 : requests.size();
		CommonTool.refreshPageWithReset(listView, count, true);
	}

	// 刷新结果为空时显示空列表
	void onLoadResult(Object result) {
		showRequests(result != null ? (List) result : new ArrayList());
	}
	
	private void initViews() {
		listView = (ListViewRefresh)findViewById(R.id.list);
		progressBar = (ProgressBarWithText)findViewById(R.id.progress);
		emptyText = (TextView) findViewById(R.id.empty);
		
		backButton = (Button)findViewById(R.id.btn_left);
		backButton.setOnClickListener(new FinishClickListener(this));

		Intent intent = getIntent();
		if (intent != null){
			// A missing extra leaves type 0, which sets no empty text and loads an empty list.
			requestType = intent.getIntExtra("requestType", 0);
		}
		
		if (requestType == 1){
			emptyText.setText(getString(R.string.had_send_request_empty_text));
		} else if (requestType == 2) {
			emptyText.setText(getString(R.string.receive_request_empty_text));
		}else if (requestType == 3){
			emptyText.setText(getString(R.string.doing_activity_empty_text));
		}else if (requestType == 4){
			emptyText.setText(getString(R.string.established_activity_empty_text));
		} else if (requestType == 5) {
			emptyText.setText(getString(R.string.historical_activity_empty_text));
		}
		
		adapter = new RequestAdapter(this, new ReloadCallback(this));
		listView.setAdapter(adapter);
		
		// Type 3 gets no long-press menu, and DeleteActivityTask has no endpoint for it.
		if (requestType != 3){
			listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		}
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		listView.setRefreshProvider(new ListRefreshCallback(this), MyRequestListActivity.class.getName());
		
		listView.setLoadMoreEvents(new LoadMoreCallback(this));
	}

	/**
	 * Despite its parameter name, this compares each item's user id, so it reports whether that
	 * user already has a row.
	 */
	boolean hasRequest(int requestId) {
		if (requests == null){
			return false;
		} else {
			for (Object object : requests) {
				if (((RequestItem) object).getUserId() == requestId) {
					return true;
				}
			}
			return false;
		}
	}
	
	final void loadRequests() {
		needsReload = false;
		
		// LoadRequestsTask fetches page 1; showRequests then moves page to 2.
		page = 1;
		new LoadRequestsTask(this).execute(new Void[0]);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_myactivity_my_requests);

		initViews();

		loadRequests();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (needsReload){
			loadRequests();
		}
	}
}
