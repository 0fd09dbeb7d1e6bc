/*
 * Runs a keyword search for activities in a pull-to-refresh list and opens a detail screen for a
 * tapped row. The hosting ActivitiesGroupSearchActivity delivers the keyword through
 * SearchKeywordBridge, which calls search. search starts a first-page task with a fresh ItemQuery;
 * pull-down restarts from another fresh query, and pull-up continues from the shared paging. Three
 * callbacks write results back into the package-visible fields and clear the loading flag.
 */
package com.zalvafen.smartcity.college.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.ActivitiesDetailActivity;
import com.zalvafen.smartcity.college.activitys.ActivitiesGroupSearchActivity;
import com.zalvafen.smartcity.college.activitys.SearchQueryListener;
import com.zalvafen.smartcity.college.adapter.ActivityListAdapter;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.task.SearchListTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

@SuppressLint("ValidFragment")
public class ActivitiesSearchFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshListener {

	PullToRefreshListView2 listView;
	ActivityListAdapter adapter;
	View progressView;
	View searchButton;
	String keyword;
	/**
	 * Set before every task starts. The three callbacks clear it when a result arrives, and
	 * onDestroyView when it cancels the task.
	 */
	boolean loading = false;
	private SearchListTask searchTask;
	/**
	 * Registered with the host activity in onCreate; each query it receives sets keyword and calls
	 * search.
	 */
	private SearchQueryListener searchListener = new SearchKeywordBridge(this);
	ItemQuery paging = new ItemQuery();
	private ActivitiesInitialCallback initialCallback = new ActivitiesInitialCallback(
			this);
	private ActivitiesRefreshCallback refreshCallback = new ActivitiesRefreshCallback(
			this);
	private ActivitiesLoadMoreCallback loadMoreCallback = new ActivitiesLoadMoreCallback(
			this);

	public static ActivitiesSearchFragment newInstance() {
		return new ActivitiesSearchFragment();
	}

	final void search() {
		// A null or empty keyword only shows a toast; no task starts and loading stays unchanged.
		if (TextUtils.isEmpty(keyword)) {
			Toast.makeText(getActivity(), R.string.group_search_empty,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Refuses a new search while any task is marked as running, so two first-page results
		// cannot write into the same adapter and paging at once.
		if (loading) {
			Toast.makeText(getActivity(), R.string.on_loading_message,
					Toast.LENGTH_SHORT).show();
			return;
		}

		loading = true;

		searchButton.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.VISIBLE);
		resetList();

		// Each search gets a new ItemQuery so paging starts from scratch; the initial callback
		// then records the last id into it.
		paging = new ItemQuery();
		searchTask = new SearchListTask(initialCallback, keyword, paging);
		searchTask.execute();
	}

	private void resetList() {

		if (adapter != null) {
			adapter.clear();
		}

		// Pulling stays disabled until ActivitiesInitialCallback enables both directions after a
		// request-state-1 result.
		listView.setMode(RefreshMode.DISABLED);
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent event) {

		// The pull handlers set loading without checking it, so search is refused until this
		// task's callback clears it.
		loading = true;

		searchTask = new SearchListTask(refreshCallback, keyword,
				new ItemQuery());
		searchTask.execute();
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent event) {

		loading = true;

		// Passes the shared paging, whose last id the previous page's callback set, so the request
		// continues after that item.
		searchTask = new SearchListTask(loadMoreCallback, keyword, paging);
		searchTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_retry: // 点击查询按钮
			search();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ActivitiesGroupSearchActivity) getActivity())
				.setFirstPage(searchListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_activities_search, container,
				false);
	}

	@Override
	public void onDestroyView() {
		if (searchTask != null) {
			// loading is cleared here as well as in the callbacks, so a search after the view is
			// recreated is not refused.
			searchTask.cancel(true);
			loading = false;
		}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one from the row position before the adapter lookup; a null entry opens
		// nothing.
		Activities item = adapter.getActivity(position - 1);
		if (item != null) {
			startActivity(new Intent(getActivity(),
					ActivitiesDetailActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_activitiesId",
					item.id));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView = (PullToRefreshListView2) view
				.findViewById(R.id.ptqListView1);
		listView.setMode(RefreshMode.DISABLED);
		adapter = new ActivityListAdapter(getActivity());
		listView.setAdapter(adapter);
		progressView = view.findViewById(R.id.searching_view);
		progressView.setVisibility(View.INVISIBLE);
		searchButton = view.findViewById(R.id.btn_retry);
		searchButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}
}
