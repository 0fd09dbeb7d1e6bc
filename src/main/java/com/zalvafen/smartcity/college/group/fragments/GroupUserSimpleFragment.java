/*
 * Shows a group's members in a pull-to-refresh list filled by LoadGroupMembersTask, but holds back
 * the first request until the host calls lazyLoad. Retry clicks, pull-down and pull-up each start
 * a fresh task tied to GroupUserSimpleInitHandler, GroupUserSimpleRefreshHandler or
 * GroupUserSimpleLoadMoreHandler, and those callbacks write into this fragment's views, adapter
 * and pageState. lazyLoad depends on onViewCreated having run, because loadInitial touches
 * retryView and loadingView. Only the group id survives recreation, through the saved state
 * bundle.
 */
package com.zalvafen.smartcity.college.group.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.group.activitys.LazyLoadable;
import com.zalvafen.smartcity.college.group.task.LoadGroupMembersTask;
import com.zalvafen.smartcity.college.group.ui.adapter.GroupUserSimpleAdapter;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

@SuppressLint("ValidFragment")
public class GroupUserSimpleFragment extends Fragment implements
		View.OnClickListener, LazyLoadable, PullToRefreshListener {

	View retryView;
	View loadingView;
	TextView emptyText;
	/**
	 * Paging cursor that the callbacks set from the last user id of each non-empty result.
	 */
	ItemQuery pageState = new ItemQuery();

	PullToRefreshListView2 refreshView;
	GroupUserSimpleAdapter adapter;

	private Integer groupId;
	/**
	 * Only the most recently started task is kept, and onDestroyView cancels that one.
	 */
	private LoadGroupMembersTask loadTask;
	/**
	 * Lets lazyLoad start at most one initial load per view. Retry clicks call loadInitial
	 * directly and are not limited. The flag is not saved, so a recreated instance loads again on
	 * its first lazyLoad.
	 */
	private boolean needsLoad = true;

	private GroupUserSimpleInitHandler initHandler = new GroupUserSimpleInitHandler(
			this);
	private GroupUserSimpleLoadMoreHandler loadMoreHandler = new GroupUserSimpleLoadMoreHandler(
			this);
	private GroupUserSimpleRefreshHandler refreshHandler = new GroupUserSimpleRefreshHandler(
			this);

	public GroupUserSimpleFragment() {
	}

	public GroupUserSimpleFragment(int groupId) {
		this();
		this.groupId = groupId;
	}

	public static GroupUserSimpleFragment newInstance(int groupId) {
		return new GroupUserSimpleFragment(groupId);
	}

	/**
	 * Hides retry and shows the spinner; GroupUserSimpleInitHandler hides the spinner again for
	 * every outcome.
	 */
	private void loadInitial() {
		retryView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);

		loadTask = new LoadGroupMembersTask(initHandler, this.groupId);
		loadTask.execute();
	}

	@Override
	public void lazyLoad() {
		// Because the flag is cleared before loading, a second lazyLoad for the same view does
		// nothing, even if this load fails; the retry view is then the way to try again.
		if (needsLoad) {
			needsLoad = false;
			loadInitial();
		}
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent v) {
		loadTask = new LoadGroupMembersTask(refreshHandler, this.groupId);
		loadTask.execute();
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent v) {
		loadTask = new LoadGroupMembersTask(loadMoreHandler, this.groupId);
		loadTask.execute();
	}

	@Override
	public void onClick(View v) {
		loadInitial();
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		// Restores the id only when the no-argument constructor left it null; the key matches the
		// one onSaveInstanceState writes.
		if (this.groupId == null && state != null) {
			this.groupId = state.getInt("_groupid");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		return inflater.inflate(R.layout.college_group_user_list, container, false);
	}

	@Override
	public void onDestroyView() {
		adapter.release();

		if (loadTask != null) {
			loadTask.cancel(true);
		}

		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle toSave) {
		super.onSaveInstanceState(toSave);
		toSave.putInt("_groupid", this.groupId);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle state) {
		super.onViewCreated(view, state);

		refreshView = (PullToRefreshListView2) view.findViewById(R.id.dlv);
		// Pull gestures stay off until a non-empty first page arrives.
		refreshView.setMode(RefreshMode.DISABLED);

		adapter = new GroupUserSimpleAdapter(this.getActivity(), this.groupId);
		refreshView.setAdapter(adapter);

		loadingView = view.findViewById(R.id.loading_indicator);
		retryView = view.findViewById(R.id.retry);
		emptyText = (TextView) (view.findViewById(R.id.msg));

		retryView.setOnClickListener(this);
		// No load starts here; the first request for this view waits for lazyLoad.
		refreshView.setOnRefreshListener(this);
		// Rearms lazyLoad for this new view, so a fragment whose view is destroyed and rebuilt
		// fetches again on its next lazyLoad.
		needsLoad = true;
	}
}
