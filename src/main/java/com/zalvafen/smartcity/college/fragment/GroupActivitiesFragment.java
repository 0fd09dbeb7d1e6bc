/*
 * Lists the members of one activity in a pull-to-refresh list, using a FriendListAdapter built
 * with the group id, activity id and title. onViewCreated wires the views and starts the first
 * load. Each load, refresh and load-more runs ActivityMembersTask with the activity id and hands
 * the result to one of three callbacks, which fill the adapter and update the shared paging. The
 * ids are carried across recreation through the saved instance state.
 */
package com.zalvafen.smartcity.college.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.adapter.FriendListAdapter;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.task.ActivityMembersTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

@SuppressLint("ValidFragment")
public class GroupActivitiesFragment extends Fragment implements
		View.OnClickListener, PullToRefreshListener {

	/**
	 * Integer rather than int, so onCreate can tell ids that were never set, as with the
	 * no-argument constructor, from ids given to the other constructor.
	 */
	private Integer groupId;
	private Integer activitiesId;
	private String title;
	PullToRefreshListView2 listView;
	FriendListAdapter adapter;
	View retryButton;
	TextView emptyMessage;
	View progressView;
	ItemQuery paging = new ItemQuery();
	private ActivityMembersTask loadTask;
	private GroupInitialCallback initialCallback = new GroupInitialCallback(
			this);
	private GroupRefreshCallback refreshCallback = new GroupRefreshCallback(
			this);
	private GroupLoadMoreCallback loadMoreCallback = new GroupLoadMoreCallback(
			this);

	public GroupActivitiesFragment() {

	}

	public GroupActivitiesFragment(int groupId, int activitiesId, String title) {
		this();
		this.groupId = groupId;
		this.activitiesId = activitiesId;
		this.title = title;
	}

	public static GroupActivitiesFragment newInstance(int groupId, int activitiesId,
			String title) {
		return new GroupActivitiesFragment(groupId, activitiesId, title);
	}

	private void loadGroupActivities() {
		retryButton.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.VISIBLE);
		// The task is built from activitiesId alone. The callbacks report to the views and adapter
		// set up in onViewCreated, so this must run after them.
		loadTask = new ActivityMembersTask(initialCallback, activitiesId);
		loadTask.execute();
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent event) {
		loadTask = new ActivityMembersTask(refreshCallback, activitiesId);
		loadTask.execute();
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent event) {
		loadTask = new ActivityMembersTask(loadMoreCallback, activitiesId);
		loadTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Only retryButton is registered with this listener, so any click reloads the first page
		// and hides the button.
		loadGroupActivities();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the saved ids only when neither was set by a constructor and a saved state exists.
		if (groupId == null && activitiesId == null && savedInstanceState != null) {
			groupId = savedInstanceState.getInt("_groupid");
			activitiesId = savedInstanceState.getInt("_activitiesid");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_friend_list, container, false);
	}

	@Override
	public void onDestroyView() {
		// Calls cancelPendingRemove on the adapter created in onViewCreated before cancelling the
		// current task.
		adapter.cancelPendingRemove();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("_groupid", groupId);
		outState.putInt("_activitiesid", activitiesId);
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
		// Pulling stays disabled until GroupInitialCallback gets a nonempty first page and enables
		// pull from start.
		listView.setMode(RefreshMode.DISABLED);
		adapter = new FriendListAdapter(getActivity(), groupId, activitiesId,
				title);
		listView.setAdapter(adapter);
		progressView = view.findViewById(R.id.searching_view);
		retryButton = view.findViewById(R.id.btn_retry);
		emptyMessage = (TextView) view.findViewById(R.id.tv_message);
		retryButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);

		loadGroupActivities();
	}
}
