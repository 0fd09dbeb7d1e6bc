/*
 * Shows a paged list of notices for one column and group. onCreate reads the title, column and
 * group from the intent, builds the views and requests page 1; ZoneNoticeFetchTask loads a page
 * off the main thread and ZoneNoticeHandler applies it through setupAdapter, replaceItems or
 * appendItems. The pull listener guards loads with the loading flag, which finishLoad clears, and
 * the page field decides whether a result replaces or extends the list.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.community.adapter.ZoneNoticeAdapter;
import com.zalvafen.smartcity.ui.ProgressView;
import com.zalvafen.smartcity.ui.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 公告信息
 * 
 */
public class ZoneNoticeActivity extends ParentTitleActivity {

	Context context;
	ZoneNoticeAdapter adapter;
	List items;
	Handler handler = new ZoneNoticeHandler(this);
	ProgressView progressView;
	private int screenWidth = 0;
	XListView listView;
	String columnId;
	String groupId;
	int page = 1;// 首页
	boolean loading = false;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.zone_list);
		context = this;
		WindowManager manager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// Screen width is read once here and later sizes the list thumbnails.
		screenWidth = display.getWidth();
		title = getIntent().getStringExtra("title");
		columnId = getIntent().getStringExtra("columnId");
		groupId = getIntent().getStringExtra("groupId");
		this.initViews();
		this.refresh();
	}

	// 初始化界面
	private void initViews() {

		RelativeLayout header = (RelativeLayout) findViewById(R.id.rl_head);
		header.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new ZoneNoticeBackClickListener(this));

		listView = (XListView) findViewById(R.id.xlvAccountList);
		progressView = (ProgressView) findViewById(R.id.loading);
		progressView.setOnLoadProgressListener(new ZoneNoticeRefreshListener(
				this));

		// Starts empty; setupAdapter later replaces it with the first loaded list.
		items = new ArrayList();
	}

	// 下一页
	final void nextPage() {
		// Increments before fetching so the fetch task reads the new page number.
		page++;
		this.fetchData();
	}

	// 获取数据
	final void fetchData() {
		new Thread(new ZoneNoticeFetchTask(this)).start();
	}

	// 结束加载
	final void finishLoad() {
		listView.stopLoadMore();
		listView.stopRefresh();
		loading = false;
		// Clears loading so the next pull is accepted, and stamps the current time as the last
		// refresh time.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		listView.setRefreshTime(time);
	}

	protected void replaceItems(List data) {
		this.items.clear();
		this.items.addAll(data);
		this.adapter.notifyDataSetChanged();
		this.finishLoad();
	}

	// 初始化首页数据
	protected void refresh() {
		// Resets to the first page so the handler replaces items instead of appending.
		page = 1;
		fetchData();
	}

	// 添加下一页数据
	protected void appendItems(List data) {
		this.items.addAll(data);
		this.adapter.notifyDataSetChanged();
		this.finishLoad();
	}

	protected void setupAdapter(List data) {
		// items then refers to the same list the adapter shows, so later clear and addAll calls on
		// items change the adapter's data.
		this.items = data;
		// Integer arithmetic: a 1080-pixel-wide screen gives 216 by 162 pixel thumbnails.
		int thumbnailWidth = this.screenWidth / 5;
		int thumbnailHeight = this.screenWidth * 3 / 20;
		this.adapter = new ZoneNoticeAdapter(this.context, thumbnailWidth,
				thumbnailHeight, R.layout.activity_info_activity, this.items);
		this.listView.setAdapter(this.adapter);
		// Pull refresh and load-more are enabled only once the first page is shown, so gestures
		// cannot start a load before the adapter exists.
		this.listView.setPullRefreshEnable(true);
		this.listView.setPullLoadEnable(true);
		this.listView.setXListViewListener(new ZoneNoticePullListener(this));
		this.listView
				.setOnItemClickListener(new ZoneNoticeItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {

		if (keycode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Back closes the screen with the slide-right animation, and the event still goes on
			// to the superclass.
			this.finish();
			this.overridePendingTransition(0, R.anim.push_right_out);
		}

		return super.onKeyDown(keycode, event);
	}

}
