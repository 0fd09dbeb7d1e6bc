/*
 * Shows a group's members in a pull-to-refresh list filled by LoadMemberPreviewTask. Each load
 * path builds a fresh task bound to one callback: the first load and retry clicks use
 * InitialLoadHandler, pull-down uses RefreshHandler and pull-up uses LoadMoreHandler. Those
 * callbacks write straight into this fragment's views, adapter and pageState, so those fields are
 * package-visible. Pulling stays disabled until the first load succeeds. The group id and name
 * come from the constructor or, after recreation, from the saved state bundle.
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
import com.zalvafen.smartcity.college.group.task.LoadMemberPreviewTask;
import com.zalvafen.smartcity.college.group.ui.adapter.GroupUserAdapter;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

@SuppressLint("ValidFragment")
public class GroupUserListFragment extends Fragment implements View.OnClickListener,
		PullToRefreshListener {

	View retryView;
	View loadingView;
	TextView emptyText;
	/**
	 * Paging cursor that the callbacks move to the last user id of each non-empty result.
	 */
	ItemQuery pageState = new ItemQuery();

	PullToRefreshListView2 refreshView;
	GroupUserAdapter adapter;

	private Integer groupId;
	private String groupName;
	/**
	 * Holds only the task started last, because each load overwrites it; onDestroyView cancels
	 * whichever task it holds.
	 */
	private LoadMemberPreviewTask loadTask;

	private InitialLoadHandler initHandler = new InitialLoadHandler(this);
	private LoadMoreHandler loadMoreHandler = new LoadMoreHandler(this);
	private RefreshHandler refreshHandler = new RefreshHandler(this);

	public GroupUserListFragment() {
	}

	public GroupUserListFragment(int groupId, String groupName) {
		this();
		this.groupId = groupId;
		this.groupName = groupName;
	}

	public static GroupUserListFragment newInstance(int groupId,
			String groupName) {
		return new GroupUserListFragment(groupId, groupName);
	}

	/**
	 * Hides retry and shows the spinner before starting; InitialLoadHandler hides the spinner
	 * again whatever the result.
	 */
	private void loadInitial() {
		retryView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);

		loadTask = new LoadMemberPreviewTask(initHandler, groupId);
		loadTask.execute();
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent v) {
		loadTask = new LoadMemberPreviewTask(refreshHandler, groupId);
		loadTask.execute();
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent v) {
		loadTask = new LoadMemberPreviewTask(loadMoreHandler, groupId);
		loadTask.execute();
	}

	@Override
	public void onClick(View v) {
		loadInitial();
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		// A null id means the no-argument constructor ran, as on recreation, so id and name are
		// read back under the keys onSaveInstanceState writes.
		if (this.groupId == null && state != null) {
			this.groupId = state.getInt("_groupid");
			this.groupName = state.getString("_groupname");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle state) {
		return inflater.inflate(R.layout.college_group_user_list, container,
				false);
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
		toSave.putString("_groupname", this.groupName);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle state) {
		super.onViewCreated(view, state);

		refreshView = (PullToRefreshListView2) view.findViewById(R.id.dlv);
		// Pulling stays off until InitialLoadHandler receives a non-empty first page and switches
		// the mode to PULL_FROM_START.
		refreshView.setMode(RefreshMode.DISABLED);

		adapter = new GroupUserAdapter(this.getActivity(), this.groupId,
				this.groupName);
		refreshView.setAdapter(adapter);

		loadingView = view.findViewById(R.id.loading_indicator);
		retryView = view.findViewById(R.id.retry);
		emptyText = (TextView) (view.findViewById(R.id.msg));

		retryView.setOnClickListener(this);
		refreshView.setOnRefreshListener(this);

		// Runs last because loadInitial and the callbacks use the views looked up above.
		loadInitial();
	}
}
