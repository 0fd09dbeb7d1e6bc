package com.zalvafen.smartcity.college.group.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.BaseLoginActivity;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.group.adapter.GroupListAdapter;
import com.zalvafen.smartcity.college.group.task.LoadMoreGroupsTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

/**
 * 我加入的圈子，与 GroupCreatedListActivity 的列表相同：登录后载入，下拉刷新，上拉加载更多。
 */
public class GroupJoinedListActivity extends BaseLoginActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshListener {

	PullToRefreshListView2 pullToRefresh;
	GroupListAdapter adapter;
	View loadingView;
	View retryButton;
	TextView emptyHint;
	ItemQuery query;
	private GroupJoinedListCallback initialCallback;
	private GroupJoinedListRefreshCallback pullDownCallback;
	private GroupJoinedListLoadMoreCallback pullUpCallback;
	private LoadMoreGroupsTask listTask;

	private void loadGroups() {
		retryButton.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		listTask = new LoadMoreGroupsTask(initialCallback, query);
		listTask.execute();
	}

	@Override
	protected void onLoginChecked(boolean loggedIn) {
		if (loggedIn) {
			query = new ItemQuery();
			((TextView) findViewById(R.id.college_title)).setText(R.string.group_joined_title);
			initialCallback = new GroupJoinedListCallback(this);
			pullDownCallback = new GroupJoinedListRefreshCallback(this);
			pullUpCallback = new GroupJoinedListLoadMoreCallback(this);
			pullToRefresh = (PullToRefreshListView2) findViewById(R.id.pull_refresh_listview);
			pullToRefresh.setMode(RefreshMode.DISABLED);
			adapter = new GroupListAdapter(this);
			pullToRefresh.setAdapter(adapter);
			loadingView = findViewById(R.id.loadingbar);
			retryButton = findViewById(R.id.loaderror);
			emptyHint = (TextView) findViewById(R.id.loaderror_tips);
			retryButton.setOnClickListener(this);
			pullToRefresh.setOnItemClickListener(this);
			pullToRefresh.setOnRefreshListener(this);
			findViewById(R.id.college_return_back).setOnClickListener(this);
			loadGroups();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.college_group_created_list;
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent event) {
		listTask = new LoadMoreGroupsTask(pullDownCallback, new ItemQuery());
		listTask.execute();
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent event) {
		listTask = new LoadMoreGroupsTask(pullUpCallback, query);
		listTask.execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.college_return_back) {
			finish();
		} else {
			loadGroups();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表的第一行是下拉刷新的提示
		if (position >= 1 && position <= adapter.getCount()) {
			Group g = adapter.getGroup(position - 1);
			startActivity(new Intent(getApplicationContext(), GroupDetailActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_groupid", g.id));
		}
	}

	@Override
	protected void onDestroy() {
		if (listTask != null) {
			listTask.cancel(true);
		}
		super.onDestroy();
	}
}
