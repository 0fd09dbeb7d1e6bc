package com.zalvafen.smartcity.college.group.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.data.local.GroupCache;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.domain.SecondaryItem;
import com.zalvafen.smartcity.college.group.adapter.GroupListAdapter;
import com.zalvafen.smartcity.college.group.task.LoadGroupListTask;
import com.zalvafen.smartcity.college.group.task.SearchGroupsTask;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表：可横向滚动的页签，0 为最新的圈子，1 为我创建的圈子，之后每个分类一页。
 * 创建按钮在分类页上时带上该分类（_tagName）。
 */
public class GroupListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	HorizontalScrollView tabScrollView;
	int screenWidth;
	int currentTab = -1;
	TextView emptyView;
	private View loadingView;
	private PullToRefreshListView2 listView;
	private List<TextView> tabs = new ArrayList<TextView>();
	private List<String> categories = new ArrayList<String>();

	private GroupListAdapter groupList;
	GroupListAdapter createdList;
	private ListLoadCallback loadCallback;
	private android.os.AsyncTask loadTask;
	private GroupListCreatedReceiver createdReceiver;

	final void selectTab(int tab) {
		if (tab == currentTab) {
			return;
		}
		currentTab = tab;
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setSelected(i == tab);
		}
		TextView tabView = tabs.get(tab);
		tabView.getViewTreeObserver().addOnGlobalLayoutListener(new GroupListTabLayoutListener(this, tabView));
		tabView.requestLayout();
		final GroupListAdapter adapter = tab == 1 ? createdList : groupList;
		adapter.setGroups(null);
		listView.setAdapter(adapter);
		emptyView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadCallback = new ListLoadCallback() {
			@Override
			public void onListLoaded(List groups, int result) {
				loadingView.setVisibility(View.INVISIBLE);
				adapter.setGroups(groups);
				if (groups == null || groups.isEmpty()) {
					emptyView.setText(result == 1 ? R.string.list_empty : R.string.load_failed_click_retry);
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		};
		if (tab == 1) {
			loadTask = new LoadGroupListTask(loadCallback, new ItemQuery()).execute();
		} else {
			loadTask = new SearchGroupsTask(loadCallback, new ItemQuery(), tab == 0 ? null : categories.get(tab - 2)).execute();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.group_list_back) {
			finish();
		} else if (v.getId() == R.id.group_list_create) {
			Intent intent = new Intent(this, GroupCreateActivity.class);
			if (currentTab >= 2) {
				intent.putExtra("_tagName", categories.get(currentTab - 2));
			}
			startActivity(intent);
		} else {
			selectTab(tabs.indexOf(v));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表的第一行是下拉刷新的提示
		GroupListAdapter adapter = currentTab == 1 ? createdList : groupList;
		if (position >= 1 && position <= adapter.getCount()) {
			Group group = adapter.getGroup(position - 1);
			startActivity(new Intent(this, GroupDetailActivity.class).putExtra("_groupid", group.id));
		}
	}

	private void addTab(LinearLayout tabLayout, String title) {
		TextView tab = (TextView) getLayoutInflater().inflate(R.layout.group_list_tab, tabLayout, false);
		tab.setText(title);
		tab.setOnClickListener(this);
		tabLayout.addView(tab);
		tabs.add(tab);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_list_activity);
		screenWidth = AppUtils.getScreenWidth(this);
		tabScrollView = (HorizontalScrollView) findViewById(R.id.group_list_tab_scroll);
		emptyView = (TextView) findViewById(R.id.group_list_empty);
		loadingView = findViewById(R.id.group_list_loading);
		listView = (PullToRefreshListView2) findViewById(R.id.group_list);
		listView.setOnItemClickListener(this);
		findViewById(R.id.group_list_back).setOnClickListener(this);
		findViewById(R.id.group_list_create).setOnClickListener(this);
		groupList = new GroupListAdapter(this);
		createdList = new GroupListAdapter(this);

		LinearLayout tabLayout = (LinearLayout) findViewById(R.id.group_list_tabs);
		addTab(tabLayout, getString(R.string.group_tab_newest));
		addTab(tabLayout, getString(R.string.group_tab_created));
		GroupCache cache = new GroupCache(getApplicationContext());
		for (Object item : cache.getCategories()) {
			categories.add(((SecondaryItem) item).name);
			addTab(tabLayout, ((SecondaryItem) item).name);
		}
		cache.close();

		createdReceiver = new GroupListCreatedReceiver(this);
		registerReceiver(createdReceiver, new IntentFilter("android.receiver.action.group_create"));
		selectTab(0);
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		unregisterReceiver(createdReceiver);
		super.onDestroy();
	}
}
