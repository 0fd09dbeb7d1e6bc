package com.zalvafen.smartcity.activity.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.activity.ActivityListDataStruct;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.ui.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * City activity list: first page on open, pull down for newer activities, pull up for older ones.
 * A row opens ActivityDetailActivity. The tasks post their pages to ActivityMainHandler.
 */
public class ActivityMainActivity extends ParentTitleActivity
{
	Context context;
	Handler handler;
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	SimpleAdapter adapter;
	XListView listView;
	View loadingView;
	View retryView;
	boolean loading = false;
	boolean loaded = false;
	boolean hasMore = true;
	boolean hasNewItems = false;
	String cityCode;
	// the id of the last row: load-more asks for older activities
	int loadMorePage = 0;
	// the id of the first row: refresh asks for newer activities
	int refreshPage = 0;
	Runnable loadTask = new ActivityMainLoadTask(this);
	Runnable refreshTask = new ActivityMainRefreshTask(this);
	Runnable loadMoreTask = new ActivityMainLoadMoreTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_list);
		context = this;
		handler = new ActivityMainHandler(this);
		cityCode = UserSession.getInstance().getCityName();

		ImageView backView = (ImageView) findViewById(R.id.activity_head_return);
		backView.setOnClickListener(new ActivityMainCloseListener(this));
		String title = getIntent().getStringExtra("parent_title");
		if (title != null)
		{
			((TextView) findViewById(R.id.activity_head_title)).setText(title);
		}
		loadingView = findViewById(R.id.loading_layout);
		retryView = findViewById(R.id.retry_layout);
		retryView.setOnClickListener(new ActivityMainRetryClickListener(this));

		listView = (XListView) findViewById(R.id.activity_list_view);
		adapter = new SimpleAdapter(this, items, R.layout.activity_list_item, new String[]
		{ "title", "time", "place" }, new int[]
		{ R.id.activity_name, R.id.activity_time, R.id.activity_location });
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new ActivityMainPullListener(this));
		listView.setOnItemClickListener(new ActivityMainItemClickListener(this));
		showParentTitle();
		new Thread(loadTask).start();
	}

	/**
	 * First page: replaces the rows.
	 */
	void showList(List list)
	{
		items.clear();
		mergeItems(items, list, false);
		adapter.notifyDataSetChanged();
	}

	void stopLoading(XListView listView)
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	/**
	 * Turns the activities into rows and puts them before (refresh) or after (load more) the
	 * current rows, skipping ids already shown. Returns whether a row was added.
	 */
	boolean mergeItems(List rows, List list, boolean before)
	{
		if (list == null)
		{
			return false;
		}
		List<Integer> shown = new ArrayList<Integer>();
		for (Object row : rows)
		{
			shown.add((Integer) ((Map) row).get("activity_id"));
		}
		int insertAt = 0;
		boolean changed = false;
		for (Object o : list)
		{
			ActivityListDataStruct data = (ActivityListDataStruct) o;
			if (shown.contains(data.id))
			{
				continue;
			}
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("activity_id", data.id);
			row.put("title", data.title);
			row.put("time", data.startDate + " - " + data.endDate);
			row.put("place", data.place);
			if (before)
			{
				rows.add(insertAt++, row);
			}
			else
			{
				rows.add(row);
			}
			changed = true;
		}
		return changed;
	}

	void refreshList(List rows)
	{
		refreshPage = rows.isEmpty() ? 0 : (Integer) ((Map) rows.get(0)).get("activity_id");
		new Thread(refreshTask).start();
	}

	void loadMoreList(List rows)
	{
		loadMorePage = (Integer) ((Map) rows.get(rows.size() - 1)).get("activity_id");
		new Thread(loadMoreTask).start();
	}
}
