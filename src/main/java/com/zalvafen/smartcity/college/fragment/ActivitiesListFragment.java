/*
 * Shows a multi-column, pull-to-refresh card list of activities and opens a detail screen for a
 * tapped card. onCreate builds the shared ItemQuery paging and the three callbacks once, and
 * onCreateView inflates the layout once; initViews then starts the first page load with pulling
 * disabled. ListInitialCallback enables refresh and load-more only after a nonempty first page.
 * From then on onRefresh fetches with a fresh ItemQuery and onLoadMore continues from paging. Each
 * load replaces loadTask, which is the only task cancelLoad can stop.
 */
package com.zalvafen.smartcity.college.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.ActivitiesDetailActivity;
import com.zalvafen.smartcity.college.activitys.ActivitiesGroupSearchActivity;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.college.adapter.ActivityCardAdapter;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.task.ActivityPageTask;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.utils.multicolumn.lib.internal.ClickableAdapterView;
import com.zalvafen.smartcity.utils.multicolumn.lib.internal.ItemClickListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.OnLoadMoreListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.OnRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshMultiColumnListView;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

public class ActivitiesListFragment extends BaseCollegeFragment implements
		View.OnClickListener, ItemClickListener, OnRefreshListener,
		OnLoadMoreListener {

	PullToRefreshMultiColumnListView listView;
	ActivityCardAdapter adapter;
	View loadingView;
	View retryView;
	TextView messageView;
	ViewGroup container;
	int columnCount;
	/**
	 * Paging cursor shared with the initial and load-more callbacks, which advance its last id;
	 * the refresh callback resets it.
	 */
	ItemQuery paging;
	private ListInitialCallback initialCallback;
	private ListRefreshCallback refreshCallback;
	private ListLoadMoreCallback loadMoreCallback;
	/**
	 * Holds only the most recently started task; starting another load drops the reference to any
	 * earlier one.
	 */
	private ActivityPageTask loadTask;
	private View searchButton;

	private void initViews() {
		searchButton = rootView.findViewById(R.id.btn_search);
		container = (ViewGroup) rootView.findViewById(R.id.container_list);
		listView = (PullToRefreshMultiColumnListView) rootView
				.findViewById(R.id.recyclerView1);
		adapter = new ActivityCardAdapter(mainActivity, columnCount);
		listView.setAdapter(adapter);
		// Pulling stays off until ListInitialCallback receives a nonempty first page and sets a
		// pull mode.
		listView.setMode(RefreshMode.DISABLED);
		listView.setOnItemClickListener(this);

		loadingView = rootView.findViewById(R.id.searching_view);
		retryView = rootView.findViewById(R.id.btn_retry);
		messageView = (TextView) rootView.findViewById(R.id.tv_message);

		searchButton.setOnClickListener(this);
		retryView.setOnClickListener(this);
		// Runs during onCreateView, so onCreate must already have created paging, the callbacks
		// and columnCount.
		loadActivities();
	}

	private void loadActivities() {
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		loadTask = new ActivityPageTask(initialCallback, paging, columnCount);
		loadTask.execute();
	}

	public void stopRefresh() {
		listView.onRefreshComplete();
	}

	@Override
	public void onItemClick(ClickableAdapterView parent, View view,
			int position, long id) {

		// Subtracts one before the adapter lookup, so clicked position 1 reads entry 0; a null
		// entry means nothing is opened.
		Activities activity = adapter.getActivity(position - 1);
		if (activity != null) {
			startActivity(new Intent(getActivity(),
					ActivitiesDetailActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_activitiesId",
					activity.id));
		}
	}

	@Override
	public void onRefresh(RefreshEvent event) {
		// A new ItemQuery fetches from the start; ListRefreshCallback then moves the shared paging
		// cursor to match.
		loadTask = new ActivityPageTask(refreshCallback, new ItemQuery(),
				columnCount);
		loadTask.execute();
	}

	@Override
	public void onLoadMore() {
		loadTask = new ActivityPageTask(loadMoreCallback, paging, columnCount);
		loadTask.execute();
	}

	public void cancelLoad() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search: // 点击查询按钮
			startActivity(new Intent(getActivity(),
					ActivitiesGroupSearchActivity.class));
			break;
		case R.id.btn_retry: // 点击重试按钮
			loadActivities();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only an onCreate that finds mainActivity unset builds paging, the callbacks and the
		// column count; later calls keep the existing objects and their state.
		if (mainActivity == null) {
			paging = new ItemQuery();
			mainActivity = (CollegeMainActivity) getActivity();
			initialCallback = new ListInitialCallback(this);
			refreshCallback = new ListRefreshCallback(this);
			loadMoreCallback = new ListLoadMoreCallback(this);
			columnCount = AppUtils.getColumnCount(mainActivity);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (container != null) {
			// rootView is kept across view recreation, so initViews and its first load run only
			// once per fragment instance; a null container makes this method return null.
			if (rootView == null) {
				rootView = (ViewGroup) inflater.inflate(R.layout.fragment_activities_list,
						container, false);
				initViews();
			}
			view = super.onCreateView(inflater, container, savedInstanceState);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStop() {
		if (adapter != null) {
			// Clears the adapter cache when the fragment stops; onResume then calls
			// notifyDataSetChanged so the list redraws from the adapter.
			adapter.clearCache();
		}

		super.onStop();
	}
}
