/*
 * Lists the activities the logged-in user has joined in a pull-to-refresh list. Once the base
 * class confirms login, initViews builds three callbacks and starts the first load with a shared
 * ItemQuery. Pull-down runs a UserStatusTask with a new query and the refresh callback; pull-up
 * reuses the shared query with the load-more callback. Only the latest task is kept in loadTask,
 * and that is the one onDestroy cancels. Tapping a row opens the detail screen for that activity.
 */
package com.zalvafen.smartcity.college.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.adapter.JoinedActivitiesAdapter;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.task.UserStatusTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

public class ActivitiesJoinedListActivity extends BaseLoginActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshListener {
	private View backButton;
	PullToRefreshListView2 listView;

	JoinedActivitiesAdapter adapter;

	View loadingView;

	View retryView;

	TextView emptyText;

	/**
	 * Shared query for the first load, retry and load-more; pull-down refresh builds its own
	 * instead.
	 */
	ItemQuery listRequest;

	private UserStatusTask loadTask;

	private JoinedListLoadCallback loadCallback;

	private JoinedListRefreshCallback refreshCallback;

	private JoinedListMoreCallback loadMoreCallback;

	private void initViews() {
		listRequest = new ItemQuery();

		((TextView) findViewById(R.id.header_title))
				.setText(R.string.activities_joined_title);
		loadCallback = new JoinedListLoadCallback(this);
		refreshCallback = new JoinedListRefreshCallback(this);
		loadMoreCallback = new JoinedListMoreCallback(this);

		backButton = findViewById(R.id.header_back);

		listView = (PullToRefreshListView2) findViewById(R.id.activities_list_view);
		// Pull gestures start disabled, so loadList is the only fetch until the mode changes.
		listView.setMode(RefreshMode.DISABLED);
		adapter = new JoinedActivitiesAdapter(this);
		listView.setAdapter(adapter);

		loadingView = findViewById(R.id.activities_loading_view);
		loadingView.setVisibility(View.INVISIBLE);
		retryView = findViewById(R.id.refresh_button);
		emptyText = (TextView) findViewById(R.id.activities_empty_text);

		retryView.setOnClickListener(this);

		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		backButton.setOnClickListener(this);

		loadList();
	}

	private void loadList() {
		retryView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		loadTask = new UserStatusTask(loadCallback, listRequest);
		loadTask.execute();
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent event) {
		// A new ItemQuery leaves listRequest untouched for later load-more requests.
		loadTask = new UserStatusTask(refreshCallback, new ItemQuery());
		loadTask.execute();
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent event) {
		loadTask = new UserStatusTask(loadMoreCallback, listRequest);
		loadTask.execute();
	}

	@Override
	protected void onLoginChecked(boolean loggedIn) {
		if (loggedIn) {
			initViews();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;

		case R.id.refresh_button:
			loadList();
			break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int index,
			long id) {
		// Positions are shifted down by one before the adapter lookup, so row 1 maps to adapter
		// item 0; a null result opens nothing.
		Activities activities = adapter.getActivity(index - 1);
		if (activities != null) {
			// FLAG_ACTIVITY_CLEAR_TOP reuses a detail screen already in the task and closes any
			// screens above it.
			startActivity(new Intent(getApplicationContext(),
					ActivitiesDetailActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_activitiesId",
					activities.id));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
