/*
 * Shows city posts in two pull-to-refresh lists, one per platform, switched through the tab and
 * button click listener. onCreate reads weibo_link and weibo_name, parses the supported platforms
 * and category from the link, then builds the handler, views and per-tab arrays before starting
 * the initial loader on a background thread. Fetched WeiboItem objects are turned into maps with
 * string keys that WeiboListAdapter binds to row views. Before a refresh or load-more thread
 * starts, the first and last ids and dates of a list are kept in shared fields. Index 0 of every
 * array belongs to the first list view and index 1 to the second.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.adapter.WeiboListAdapter;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.global.WeiboItem;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.UrlParamParser;
import com.zalvafen.smartcity.utils.WeiboManager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微博列表页面
 * 
 */
public class LifeWeiboActivity extends ParentTitleActivity {
	Handler messageHandler;
	
	private Context context;
	private String weiboLink;
	private String weiboName;
	
	Boolean isLoading = false;
	/**
	 * Both default to true and change only when supported_platforms is 1, 2 or 3.
	 */
	Boolean supportsPlatformTwo = true;
	Boolean supportsPlatformThree = true;
	
	private WeiboManager weiboService = null;
	List weiboList = null;
	
	/**
	 * Ids and dates of the first and last rows of the list last passed to updateListBounds or
	 * updateListBoundsForLoadMore; dates start as "0" until then.
	 */
	String firstWeiboId = "";
	String lastWeiboId = "";
	String firstWeiboDate = "0";
	String lastWeiboDate = "0";
	int pageIndex = 0;
	
	/**
	 * Default value, replaced by the category parameter of weibo_link in onCreate.
	 */
	private int categoryId = 10000;
	
	/**
	 * Sized to two in initData, which must run before any loader binds a list.
	 */
	boolean[] listLoaded;
	List[] weiboLists = null;
	WeiboListAdapter[] adapters = null;
	
	Button leftButton;
	Button rightButton;
	XListView firstListView;
	XListView secondListView;
	
	LinearLayout loadingLayout;
	TextView tabText;
	FrameLayout contentFrame;
	
	ImageView backImage;
	List items;
	
	/**
	 * Requests one page of 20 posts for the current city and this activity's categoryId; the city
	 * name is URL-encoded first, and a null result from WeiboManager is passed back as null.
	 */
	List fetchWeibos(int platformType, int searchType, String searchKey) {
		UserSession session = UserSession.getInstance();
		String cityName = session.getCityName();
		cityName = URLEncoder.encode(cityName);
		final int pageSize = 20;
		List results = weiboService.fetchWeiboList(context, platformType, categoryId, cityName, pageSize, searchType, searchKey);
		if (results == null) {
			return null;
		} else {
			return results;
		}
	}
	
	/**
	 * Copies twelve fields of each WeiboItem into a HashMap, keeping the source order; the adapter
	 * reads only some of these keys.
	 */
	private List convertToMaps(List sourceList) {
		List result = new ArrayList();
		for (int i = 0; i < sourceList.size(); i++) {
			WeiboItem item = (WeiboItem) sourceList.get(i);
			Map map = new HashMap();
			map.put("weibo_id", item.weiboId);
			map.put("user_head", item.userHead);
			map.put("user_nick", item.userNick);
			map.put("original", item.original);
			map.put("weibo_text", item.weiboText);
			map.put("weibo_image", item.weiboImage);
			map.put("weibo_image_large", item.weiboImageLarge);
			map.put("weibo_post_text", item.weiboPostText);
			map.put("weibo_post_image", item.weiboPostImage);
			map.put("weibo_post_image_large", item.weiboPostImageLarge);
			map.put("weibo_date", item.weiboDate);
			map.put("weibo_date_long", item.weiboDateLong);
			result.add(map);
		}
		return result;
	}
	
	/**
	 * A null item list leaves the view untouched. Otherwise a new adapter replaces the old one and
	 * the list at this index, and the listener is told which index it serves.
	 */
	private void bindListView(int index, XListView listView, List items) {
		if (items != null) {
			weiboLists[index] = convertToMaps(items);
			adapters[index] = new WeiboListAdapter(LifeWeiboActivity.this, 120, 120, R.layout.listitem_weibo, weiboLists[index], new String[] { "weibo_id", "user_head", "user_nick", "weibo_text", "weibo_date", "weibo_image", "weibo_image_large" }, new int[] { R.id.weibo_id, R.id.user_head, R.id.user_nick, R.id.weibo_text, R.id.weibo_date, R.id.weibo_image });
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
			listView.setAdapter(adapters[index]);
			listView.setXListViewListener(new LifeWeiboListListener(this, index, listView));
		}
	}
	
	/**
	 * Index 0 shows the first list view; any other index shows the second and binds into that
	 * index.
	 */
	void showTab(int index, List items) {
		if (index == 0) {
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.GONE);
			bindListView(index, firstListView, items);
		} else {
			firstListView.setVisibility(View.GONE);
			secondListView.setVisibility(View.VISIBLE);
			bindListView(index, secondListView, items);
		}
	}
	
	private StatusClickListener clickListener = new LifeWeiboClickListener(this);
	
	void stopRefreshing(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh label shows the moment loading stopped, in year-month-day
		// hours:minutes:seconds form.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		listView.setRefreshTime(format.format(new Date()));
	}
	
	/**
	 * An empty list only ends the refresh animation. Otherwise the boundary fields are set before
	 * refreshTask starts on a new thread.
	 */
	void updateListBounds(List items, XListView listView) {
		if (items.size() <= 0) {
			stopRefreshing(listView);
		} else {
			Map firstItem = (Map) items.get(0);
			Map lastItem = (Map) items.get(items.size() - 1);
			firstWeiboId = firstItem.get("weibo_id").toString();
			lastWeiboId = lastItem.get("weibo_id").toString();
			firstWeiboDate = firstItem.get("weibo_date_long").toString();
			lastWeiboDate = lastItem.get("weibo_date_long").toString();
			new Thread(refreshTask).start();
		}
	}
	
	/**
	 * Returns false and leaves target unchanged only when items is null; an empty list still
	 * returns true.
	 */
	boolean mergeWeibos(List target, List items, boolean isNew) {
		boolean success = false;
		if (items != null) {
			if (isNew) {
				// Walking backwards while inserting at position 0 keeps the fetched order at the
				// top: items [a, b, c] added to [x] give [a, b, c, x].
				for (int i = items.size() - 1; i >= 0; i--) {
					WeiboItem item = (WeiboItem) items.get(i);
					Map map = new HashMap();
					map.put("weibo_id", item.weiboId);
					map.put("user_head", item.userHead);
					map.put("user_nick", item.userNick);
					map.put("original", item.original);
					map.put("weibo_text", item.weiboText);
					map.put("weibo_image", item.weiboImage);
					map.put("weibo_image_large", item.weiboImageLarge);
					map.put("weibo_post_text", item.weiboPostText);
					map.put("weibo_post_image", item.weiboPostImage);
					map.put("weibo_post_image_large", item.weiboPostImageLarge);
					map.put("weibo_date", item.weiboDate);
					map.put("weibo_date_long", item.weiboDateLong);
					target.add(0, map);
				}
			} else {
				// Older posts are appended at the end in the order fetched.
				for (int i = 0; i < items.size(); i++) {
					WeiboItem item = (WeiboItem) items.get(i);
					Map map = new HashMap();
					map.put("weibo_id", item.weiboId);
					map.put("user_head", item.userHead);
					map.put("user_nick", item.userNick);
					map.put("original", item.original);
					map.put("weibo_text", item.weiboText);
					map.put("weibo_image", item.weiboImage);
					map.put("weibo_image_large", item.weiboImageLarge);
					map.put("weibo_post_text", item.weiboPostText);
					map.put("weibo_post_image", item.weiboPostImage);
					map.put("weibo_post_image_large", item.weiboPostImageLarge);
					map.put("weibo_date", item.weiboDate);
					map.put("weibo_date_long", item.weiboDateLong);
					target.add(map);
				}
			}
			success = true;
		}
		return success;
	}
	
	Runnable initialLoadTask = new LifeWeiboToggleLoader(this);
	
	/**
	 * Reads both parameters from the query of weibo_link and must run before any fetch, because
	 * fetchWeibos reads categoryId.
	 */
	private void loadSupportedPlatforms() {
		Map params = UrlParamParser.parseUrlParams(weiboLink);
		String platformStr = (String) params.get("supported_platforms");
		// weibo_link must carry numeric supported_platforms and category parameters. Otherwise
		// parseInt throws and onCreate fails. Values 1, 2 and 3 pick platform two, platform three
		// or both. Any other number keeps the defaults.
		int supportedPlatforms = Integer.parseInt(platformStr);
		if (supportedPlatforms == 1) {
			supportsPlatformTwo = true;
			supportsPlatformThree = false;
		} else if (supportedPlatforms == 2) {
			supportsPlatformTwo = false;
			supportsPlatformThree = true;
		} else if (supportedPlatforms == 3) {
			supportsPlatformTwo = true;
			supportsPlatformThree = true;
		}
		categoryId = Integer.parseInt((String) params.get("category"));
	}
	
	Runnable refreshTask = new LifeWeiboFirstPageLoader(this);
	Runnable loadMoreTask = new LifeWeiboNextPageLoader(this);
	
	/**
	 * Same boundary bookkeeping as updateListBounds, but starts loadMoreTask instead of
	 * refreshTask.
	 */
	final void updateListBoundsForLoadMore(List items, XListView listView) {
		if (items.size() <= 0) {
			stopRefreshing(listView);
		} else {
			Map firstItem = (Map) items.get(0);
			Map lastItem = (Map) items.get(items.size() - 1);
			firstWeiboId = firstItem.get("weibo_id").toString();
			lastWeiboId = lastItem.get("weibo_id").toString();
			firstWeiboDate = firstItem.get("weibo_date_long").toString();
			lastWeiboDate = lastItem.get("weibo_date_long").toString();
			new Thread(loadMoreTask).start();
		}
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_weibo_list);
		context = this;
		Intent intent = getIntent();
		weiboLink = intent.getStringExtra("weibo_link");
		weiboName = intent.getStringExtra("weibo_name");
		// Runs before the loader thread starts so that the platform flags and category are already
		// set.
		loadSupportedPlatforms();
		weiboService = WeiboManager.getInstance();
		initHandler();
		initViews();
		initData();
		// The handler, views and arrays above all exist before the first load begins off the main
		// thread.
		new Thread(initialLoadTask).start();
	}
	
	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.titleText_live);
		titleText.setText(weiboName);
		backImage = (ImageView) findViewById(R.id.weibo_list_back_image);
		backImage.setOnClickListener(clickListener);
		leftButton = (Button) findViewById(R.id.weibo_list_left_button);
		leftButton.setOnClickListener(clickListener);
		rightButton = (Button) findViewById(R.id.weibo_list_right_button);
		rightButton.setOnClickListener(clickListener);
		firstListView = (XListView) findViewById(R.id.weibo_list_gov_view);
		secondListView = (XListView) findViewById(R.id.weibo_list_telecom_view);
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		// The loading indicator starts visible.
		loadingLayout.setVisibility(View.VISIBLE);
		tabText = (TextView) findViewById(R.id.tab_text);
		tabText.setOnClickListener(clickListener);
		contentFrame = (FrameLayout) findViewById(R.id.weibo_list_content_frame);
	}
	
	private void initData() {
		listLoaded = new boolean[2];
		weiboLists = new List[2];
		adapters = new WeiboListAdapter[2];
	}
	
	private void initHandler() {
		messageHandler = new LifeWeiboHandler(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity finishes with a slide-out animation, yet the key still goes on to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			((Activity)context).finish();
			overridePendingTransition(0, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
