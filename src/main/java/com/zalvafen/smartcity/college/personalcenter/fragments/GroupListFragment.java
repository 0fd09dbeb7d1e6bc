/*
 * Shows the user's groups in a pull-to-refresh list and keeps the list current from broadcasts. A
 * first load or reload runs LoadMyGroupsTask with GroupLoadCallback, which hides the loading view
 * and then either fills the adapter and enables pulling or shows an error with the reload button.
 * Pull refreshes reuse the task with GroupRefreshCallback. GroupStatusReceiver is registered in
 * onCreate and edits, removes or redraws rows as broadcasts arrive. The callbacks and the receiver
 * reach into the package-private view and adapter fields, which are assigned in onViewCreated.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.group.activitys.GroupDetailActivity;
import com.zalvafen.smartcity.college.group.task.LoadMyGroupsTask;
import com.zalvafen.smartcity.college.personalcenter.ui.adapter.GroupListAdapter;
import com.zalvafen.smartcity.college.services.PersonalcenterService;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.utils.pulltorefresh.library.OnRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

@SuppressLint("ValidFragment")
public class GroupListFragment extends Fragment implements OnClickListener,
		OnItemClickListener, TabResetListener, OnRefreshListener {

	GroupListAdapter adapter;

	PullToRefreshListView2 refreshView;
	View loadingView;
	View refreshButton;

	TextView emptyText;

	private LoadMyGroupsTask loadTask;

	private GroupStatusReceiver groupReceiver;

	/**
	 * Starts true and is cleared by onTabReset. No code in this class sets it back, so tab resets
	 * trigger at most one load per instance.
	 */
	private boolean loaded = true;

	/**
	 * Two callbacks are kept because a first load and a pull refresh update the screen
	 * differently.
	 */
	private GroupLoadCallback firstLoadCallback = new GroupLoadCallback(this);
	private GroupRefreshCallback refreshCallback = new GroupRefreshCallback(
			this);

	/**
	 * Boxed so that null means not yet known. It is set by the one-argument constructor, or
	 * restored from the saved state in onCreate after recreation.
	 */
	private Boolean immediatelyLoad;

	public GroupListFragment() {
	}

	public GroupListFragment(boolean immediatelyLoad) {
		this.immediatelyLoad = immediatelyLoad;
	}

	public static GroupListFragment newInstance(boolean immediatelyLoad) {
		return new GroupListFragment(immediatelyLoad);
	}

	/**
	 * Shows the loading view before starting the task, so GroupLoadCallback can hide it again on
	 * either outcome.
	 */
	private void loadGroups() {
		refreshButton.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		loadTask = new LoadMyGroupsTask(firstLoadCallback);
		loadTask.execute();
	}

	/**
	 * Updates the group status through PersonalcenterService, then sends group_status_refresh.
	 * This fragment's own receiver also handles that broadcast: it redraws the list and marks the
	 * personal center fragment for reload.
	 */
	private void broadcastGroupRefresh(int groupId) {
		PersonalcenterService.updateGroupStatus(groupId);
		Intent intent = new Intent("android.receiver.action.group_status_refresh");
		getActivity().sendBroadcast(intent);
	}

	// pull-to-refresh: reload the list
	@Override
	public void onRefresh(RefreshEvent event) {
		loadTask = new LoadMyGroupsTask(refreshCallback);
		loadTask.execute();
	}

	@Override
	public void onTabReset() {
		if (loaded) {
			loaded = false;
			loadGroups();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activities_reload_button:
			loadGroups();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A value passed to the constructor wins. The saved flag is read only for an instance
		// recreated through the no-argument constructor.
		if (immediatelyLoad == null && savedInstanceState != null) {
			immediatelyLoad = savedInstanceState
					.getBoolean("_immediatelyLoad");
		}

		((PersonalTabsFragment) getFragmentManager().findFragmentByTag(PersonalTabsFragment.TAG))
				.setFirstTabListener(this);

		// A PersonalTabsFragment must have been added under its tag, or the line above throws. The
		// receiver is registered with the activity here and unregistered in onDestroy, so it lives
		// longer than the view.
		groupReceiver = new GroupStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.receiver.action.group_edit");
		filter.addAction("android.receiver.action.group_dissolve");
		filter.addAction("android.receiver.action.group_status_refresh");
		filter.addAction("android.receiver.action.activities_status_refresh");
		filter.addAction("android.receiver.action.status_refresh_action");
		getActivity().registerReceiver(groupReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.college_list_923_it,
				container, false);

		return view;
	}

	@Override
	public void onDestroy() {
		if (groupReceiver != null) {
			getActivity().unregisterReceiver(groupReceiver);
		}

		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Cancels whichever task was started last, first load or pull refresh, because loadTask
		// holds only the latest one.
		if (loadTask != null) {
			loadTask.cancel(true);
		}

		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is shifted down by one before lookup, so position 1 maps to the
		// adapter's first group. A null group skips both navigation and the broadcast.
		Group group = adapter.getGroupAt(position - 1);
		if (group != null) {
			startActivity(new Intent(getActivity(), GroupDetailActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
							"_groupid", group.id));
			broadcastGroupRefresh(group.id);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("_immediatelyLoad", immediatelyLoad);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		refreshView = (PullToRefreshListView2) view
				.findViewById(R.id.list_view);
		refreshView.getRefreshableView().setDividerHeight(0);
		adapter = new GroupListAdapter(getActivity());
		refreshView.setAdapter(adapter);
		// Pulling stays disabled until GroupLoadCallback reports a successful load and switches
		// the mode to PULL_FROM_START.
		refreshView.setMode(RefreshMode.DISABLED);
		refreshView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);

		loadingView = view.findViewById(R.id.activities_loading_layout);
		loadingView.setVisibility(View.VISIBLE);
		refreshButton = view.findViewById(R.id.activities_reload_button);
		emptyText = (TextView) view.findViewById(R.id.activities_reload_text);
		refreshButton.setOnClickListener(this);

		// When immediatelyLoad is false, the list waits for onTabReset or the reload button.
		if (immediatelyLoad) {
			loadGroups();
		}
	}

}
