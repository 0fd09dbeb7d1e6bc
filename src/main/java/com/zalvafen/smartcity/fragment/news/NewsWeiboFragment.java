/*
 * Shows news channels as pager tabs, with an optional weibo tab in the slot after the last
 * channel, and fills each tab on first use. onCreateView reads ids from the host activity, creates
 * the two handlers and starts the weibo info load on a thread. loadTabData runs on a thread
 * started through the tab runnables and reports by numbered messages to mainHandler. The init*Tab
 * methods bind adapters to the views inside each page. Refresh and load-more store first and last
 * ids in shared cursor fields before starting a worker runnable.
 */
package com.zalvafen.smartcity.fragment.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.adapter.GuideListAdapter;
import com.zalvafen.smartcity.adapter.NewsListAdapter3;
import com.zalvafen.smartcity.adapter.WeiboListAdapter;
import com.zalvafen.smartcity.api.GovDataApi;
import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.global.WeiboInfo;
import com.zalvafen.smartcity.bean.global.WeiboInfoDataStruct;
import com.zalvafen.smartcity.bean.global.WeiboItem;
import com.zalvafen.smartcity.bean.news.NewsChannelData;
import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.bean.news.NewsItem;
import com.zalvafen.smartcity.bean.news.NewsPage;
import com.zalvafen.smartcity.ui.FixedSpeedScroller;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.NewsHistory;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.WeiboManager;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class NewsWeiboFragment extends Fragment  implements PlatformActionListener {
	/**
	 * Becomes true in onDestroy, before the superclass call.
	 */
	Boolean destroyed = false;

	private View rootView;
	// news page
	private ViewPager viewPager;
	private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
	TabPageIndicator tabIndicator;
	private FixedSpeedScroller pageScroller;
	int mainTabIndex;
	/**
	 * Holds channel descriptors cast to NewsInfoDataStruct; its size sets how many per-tab slots
	 * exist. It must be non-null before initTabArrays, initPager and findCurrentTabIndex run.
	 */
	List newsList = null;
	/**
	 * Holds weibo source entries cast to WeiboInfoDataStruct. When it is non-null, the tab arrays
	 * gain one extra slot at index newsList.size() for the weibo tab.
	 */
	List weiboList = null;
	WeiboInfo weiboInfo;
	Activity activity;
	Handler mainHandler;
	Handler weiboHandler;
	ProgressDialog progressDialog;
	/**
	 * Index of the highlighted tab. selectTab and findCurrentTabIndex write it; InitTabRunnable
	 * and LoadTabRunnable read it.
	 */
	int currentTab = 0;
	int selectedPage = 0;

	/**
	 * Needs weiboService, which is assigned only in initWeiboTab, so that method must run first.
	 * The token is URL-encoded before it is passed, and weiboCategoryId (default -1) is sent along
	 * with the relationship, page index and weibo id.
	 */
	List fetchWeiboList(int relationship, int pageIndex, String weiboId) {
		String accessToken = UserSession.getInstance().getToken();
		return weiboService.fetchWeiboList(activity, relationship, weiboCategoryId, URLEncoder.encode(accessToken), 20, pageIndex, weiboId);
	}

	/**
	 * Static bridge to the instance method, for callers that hold the fragment as a parameter.
	 */
	static List fetchWeiboList(NewsWeiboFragment fragment, int relationship, int pageIndex, String weiboId) {
		return fragment.fetchWeiboList(relationship, pageIndex, weiboId);
	}

	/**
	 * Map keys must match the keys read by bindWeiboList, refreshWeibo and appendWeiboItems.
	 * Input order is kept.
	 */
	private List toWeiboMaps(List weiboItems) {
		List list = new ArrayList();
		for (int i = 0; i < weiboItems.size(); i++) {
			WeiboItem item = (WeiboItem) weiboItems.get(i);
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
			list.add(map);
		}
		return list;
	}

	TextView headerTitle;
	LinearLayout headerLayout;
	/**
	 * One listener instance serves both weibo switch buttons wired in initWeiboTab.
	 */
	private StatusClickListener buttonClickListener = new TabOneClickListener(this);
	/**
	 * pageRefreshRunnable is started on every page selection by TabPageChangeListener2.
	 * InitTabRunnable starts tabLoadRunnable for tab 0.
	 */
	Runnable pageRefreshRunnable = new NewsLoadMoreRunnable(this);
	Runnable weiboInitRunnable = new NewsInfoLoadRunnable(this);
	Runnable tabLoadRunnable = new LoadTabRunnable(this);
	private int screenWidth;
	
	private static final String weiboTag = "微博动态";
	/**
	 * Must run after rootView is inflated. Both handlers exist before weiboInitRunnable starts, so
	 * the thread can already post to them.
	 */
	private void initViews() {
		headerTitle = (TextView) rootView.findViewById(R.id.headername);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.headerlayout);
		headerTitle.setOnClickListener(new ModeClickListener(this));
		initHandlers();
		// load data
		new Thread(weiboInitRunnable).start();
	}

	/**
	 * mainHandler receives the news tab messages from loadTabData, and weiboHandler receives the
	 * weibo messages from initWeiboTab.
	 */
	private void initHandlers() {
		mainHandler = new NewsLoadHandler(this);
		weiboHandler = new NewsPageHandler(this);
	}

	/**
	 * Allocates every per-tab array with one slot per channel, plus one for weibo when weiboList
	 * is non-null. For example, 4 channels and a weibo list give 5 slots, with weibo at index 4.
	 * Calling it again drops all loaded state, because tabLoaded is rebuilt all false.
	 */
	final void initTabArrays() {
		tabLoaded = new boolean[newsList.size()
				+ (weiboList == null ? 0 : 1)];
		for (int i = 0; i < tabLoaded.length; i++) {
			tabLoaded[i] = false;
		}
		tabAdapters = new BaseAdapter[newsList.size()
				+ (weiboList == null ? 0 : 1)];
		tabListViews = new XListView[newsList.size()
				+ (weiboList == null ? 0 : 1)];
		tabNewsData = new NewsChannelData[newsList.size()
				+ (weiboList == null ? 0 : 1)];
		tabDataLists = new List[newsList.size()
				+ (weiboList == null ? 0 : 1)];
	}

	/**
	 * Needs tabNewsData[channelIndex] already filled by loadTabData. If the pager has no child at
	 * that index, the adapter is still built and stored but is not attached to any list.
	 */
	final void initNewsTab(int channelIndex) {
		tabDataLists[channelIndex] = tabNewsData[channelIndex].toMapList();
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		// Thumbnail size comes from the screen width: 720 px gives 144 by 108.
		int itemWidth = screenWidth / 5;
		int itemHeight = screenWidth * 3 / 20;
		tabAdapters[channelIndex] = new NewsListAdapter3(activity, itemWidth,
				itemHeight,// image width and height
				R.layout.newslist5, tabDataLists[channelIndex]);
		FrameLayout frmLayout = (FrameLayout) viewPager
				.getChildAt(channelIndex);
		if (frmLayout != null) {
			LinearLayout linearLayout = (LinearLayout) frmLayout.getChildAt(0);
			// Each page is expected to be a FrameLayout whose first child is a LinearLayout, which
			// in turn holds the XListView as its first child.
			tabListViews[channelIndex] = (XListView) linearLayout.getChildAt(0);// get
																				// the
																				// list
			tabListViews[channelIndex].setPullLoadEnable(true);
			tabListViews[channelIndex]
					.setAdapter(tabAdapters[channelIndex]);
			// The item click listener and the pull listener both carry the channel index, so they
			// act on this tab's slot.
			tabListViews[channelIndex]
					.setOnItemClickListener(new NewsListItemClickListener(this,
							channelIndex));
			tabListViews[channelIndex]
					.setXListViewListener(new NewsTabRefreshListener(this,
							channelIndex));
		}
	}

	/**
	 * Uses reflection to set ViewPager's declared field l to a FixedSpeedScroller with an
	 * accelerating interpolator and a scroll duration of 200. Any exception, such as the field
	 * being absent, is swallowed, so setup continues without it.
	 */
	final void initScroller() {
		try {
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("l");
			mScroller.setAccessible(true);
			pageScroller = new FixedSpeedScroller(viewPager.getContext(), 
					new AccelerateInterpolator());
			mScroller.set(viewPager, pageScroller);
			pageScroller.setScrollDuration(200);
		} catch (Exception e) {
		}
	}

	/**
	 * The offscreen limit equals the channel count, plus one when the weibo list has entries. With
	 * that limit every page is kept once created, which keeps alive the views the init*Tab methods
	 * fetch with getChildAt.
	 */
	final void initPager() {
		pagerAdapter = new NewsPagerAdapter(this,
				getFragmentManager());
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		if (weiboList != null && weiboList.size() > 0) {
			viewPager.setOffscreenPageLimit(newsList.size() + 1);
		} else {
			viewPager.setOffscreenPageLimit(newsList.size());
		}
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * -4 selects the weibo tab, which sits right after the last channel, at newsList.size(). If
	 * no channel id matches, currentTab stays at its earlier value. With duplicate ids, the last
	 * match wins.
	 */
	final void findCurrentTabIndex() {
		if (initialCategoryId != -4) {
			for (int i = 0; i < newsList.size(); i++) {
				NewsInfoDataStruct item = (NewsInfoDataStruct) newsList.get(i);
				if (item.id == initialCategoryId) {
					currentTab = i;
				}
			}
		} else {
			currentTab = newsList.size();
		}
	}

	/**
	 * Binds the indicator to the pager, so initPager must have run first. The initial selection is
	 * posted rather than run at once, so it runs after the current UI work; InitTabRunnable checks
	 * whether the tab children exist yet.
	 */
	final void initIndicator() {
		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnClickListener(new TabClickListener2(this));
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener2(this));
		tabIndicator.post(new InitTabRunnable(this));
	}

	/**
	 * Calls tabIndicator.a with black for the previous tab and with rgb(67,129,190) for the chosen
	 * one, then moves currentTab. For example, with currentTab 2, selectTab(4) gives tab 2 black,
	 * tab 4 blue and currentTab 4. When the index is unchanged, only the blue call is made.
	 */
	final void selectTab(int tabIndex) {
		if (currentTab == tabIndex) {
			tabIndicator.a(tabIndex,
					Color.rgb(0x43, 0x81, 0xBE));
		} else {
			tabIndicator.a(currentTab, Color.BLACK);
			tabIndicator.a(tabIndex,
					Color.rgb(0x43, 0x81, 0xBE));
			currentTab = tabIndex;
		}
	}

	/**
	 * A slot already marked in tabLoaded is skipped on later calls. channelIndex must be a channel
	 * index, not the weibo slot, because it indexes newsList. Type 0 fetches news into tabNewsData
	 * on this thread. Type 5 fetches departments into topicData on this thread. Types 2 and 3 only
	 * post message 4 or 3 with the index. Any other type posts nothing, yet the slot is still
	 * marked loaded.
	 */
	final void loadTabData(int channelIndex) {
		if (!tabLoaded[channelIndex]) {
			Message msg;
			msg = mainHandler.obtainMessage();
			NewsInfoDataStruct channelInfo = (NewsInfoDataStruct) newsList
					.get(channelIndex);
			switch (channelInfo.type) {
			case 0:
				try {
					// Message 12 goes out before the blocking fetch. On a null result or a
					// JSONException, message 10 follows instead of message 1.
					mainHandler.sendEmptyMessage(12);
					tabNewsData[channelIndex] = NewsApi.getInstance()
							.getClientNewsByUrl(channelInfo.url, 1, 0, 20);
					if (tabNewsData[channelIndex] == null) {
						mainHandler.sendEmptyMessage(10);
						// the page stays unmarked so it can be loaded again
						return;
					}
					msg.what = 1;
					msg.arg1 = channelIndex;
					mainHandler.sendMessage(msg);
				} catch (JSONException e) {
					mainHandler.sendEmptyMessage(10);
				}
				break;
			case 2:
				msg.what = 4;
				msg.arg1 = channelIndex;
				mainHandler.sendMessage(msg);
				break;
			case 3:
				msg.what = 3;
				msg.arg1 = channelIndex;
				mainHandler.sendMessage(msg);
				break;
			case 5:
				try {
					// topicData is one shared field, so a later type 5 tab overwrites it.
					topicData = GovDataApi.getInstance().getDepartments(
							channelInfo.content);
					msg.what = 9;
					msg.arg1 = channelIndex;
					mainHandler.sendMessage(msg);
				} catch (JSONException e) {
					mainHandler.sendEmptyMessage(10);
					// the page stays unmarked so it can be loaded again
					return;
				}
				break;
			default:
				break;
			}
			tabLoaded[channelIndex] = true;
		}
	}

	BaseAdapter[] tabAdapters;
	XListView[] tabListViews;
	boolean[] weiboLoaded;
	private boolean[] tabLoaded;// records whether the page is loaded
	private NewsChannelData[] tabNewsData;
	List[] tabDataLists;
	/**
	 * Paging cursors for news: the content ids of the first and last rows, set by refreshNews and
	 * loadMoreNews before their threads start.
	 */
	int newsFirstId;
	int newsLastId;
	boolean loading = false;
	String weiboTitle = weiboTag;
	/**
	 * Sent as the category in every fetchWeiboList call; it stays -1 unless something else sets
	 * it.
	 */
	int weiboCategoryId = -1;
	int weiboPage = 0;
	/**
	 * Builds the weibo tab once per slot. The scan over weiboList sets urlFlag for type "1" and
	 * flashFlag for type "2" and ignores any other type; type must be non-null. Only "1": posts 0
	 * and fetches relationship 1 into weiboAll for slot 0. Only "2": posts 1 and fetches
	 * relationship 2 into secondWeiboList for slot 1. Both: posts 2 and fetches slot 0. Each fetch
	 * is then posted as message 3, with the slot in arg1 and the list in obj. With neither type
	 * nothing is fetched, yet the slot is still marked loaded.
	 */
	final void initWeiboTab(int channelIndex) {
		if (tabLoaded[channelIndex])
			return;
		// Assigned before any fetch, because fetchWeiboList calls through weiboService.
		weiboService = WeiboManager.getInstance();
		weiboLoaded = new boolean[2];
		weiboListData = new List[2];
		weiboAdapters = new WeiboListAdapter[2];
		// get type
		boolean urlFlag = false;
		boolean flashFlag = false;
		for (int i = 0; i < weiboList.size(); i++) {
			WeiboInfoDataStruct leftWeibo = (WeiboInfoDataStruct) weiboList
					.get(i);
			if (leftWeibo.type.equals("1")) {
				urlFlag = true;
			} else if (leftWeibo.type.equals("2")) {
				flashFlag = true;
			}
		}
		// switch buttons
		leftButton = (Button) rootView.findViewById(R.id.tab_weibo_url);
		leftButton.setOnClickListener(buttonClickListener);
		rightButton = (Button) rootView.findViewById(R.id.tab_weibo_flash);
		rightButton.setOnClickListener(buttonClickListener);
		// xlistviews
		weiboListView = (XListView) rootView.findViewById(R.id.weiboview);
		newsListView = (XListView) rootView.findViewById(R.id.newsview);
		if (urlFlag && !flashFlag) {
			weiboHandler.sendEmptyMessage(0);
			
			weiboAll = fetchWeiboList(1, 0, "0");
			Message msg = weiboHandler.obtainMessage();
			msg.what = 3;
			msg.arg1 = 0;
			msg.obj = weiboAll;
			weiboHandler.sendMessage(msg);
		} else if (!urlFlag && flashFlag) {
			weiboHandler.sendEmptyMessage(1);
			secondWeiboList = fetchWeiboList(2, 0, "0");
			Message msg = weiboHandler.obtainMessage();
			msg.what = 3;
			msg.arg1 = 1;
			msg.obj = secondWeiboList;
			weiboHandler.sendMessage(msg);
		} else if (urlFlag && flashFlag) {
			weiboHandler.sendEmptyMessage(2);
			weiboAll = fetchWeiboList(1, 0, "0");
			Message msg = weiboHandler.obtainMessage();
			msg.what = 3;
			msg.arg1 = 0;
			msg.obj = weiboAll;
			weiboHandler.sendMessage(msg);
		}
		tabLoaded[channelIndex] = true;
	}

	/**
	 * Two-slot weibo state: slot 0 belongs to weiboListView and slot 1 to newsListView, matching
	 * showWeiboList.
	 */
	WeiboListAdapter[] weiboAdapters = null;
	List secondWeiboList = null;
	List weiboAll;
	List[] weiboListData = null;

	Button leftButton = null;
	Button rightButton = null;
	XListView weiboListView = null;
	XListView newsListView = null;
	private WeiboManager weiboService = null;
	/**
	 * Weibo paging cursors taken from the first and last rows by refreshWeibo and loadMoreWeibo.
	 * The dates are the weibo_date_long values as strings and start at "0".
	 */
	String weiboFirstId = "";
	String weiboLastId = "";
	String weiboFirstDate = "0";
	String weiboLastDate = "0";

	/**
	 * Only one of the two lists is visible at a time. Slot 0 shows weiboListView, any other slot
	 * shows newsListView, and the data is bound to the visible one.
	 */
	void showWeiboList(int slot, List weiboAll) {
		if (slot == 0) {
			weiboListView.setVisibility(View.VISIBLE);
			newsListView.setVisibility(View.GONE);
			bindWeiboList(slot, weiboListView, weiboAll);
		} else {
			weiboListView.setVisibility(View.GONE);
			newsListView.setVisibility(View.VISIBLE);
			bindWeiboList(slot, newsListView, weiboAll);
		}
	}

	/**
	 * A null list leaves the view as it was. Otherwise the items become fresh maps in
	 * weiboListData[slot] and a new adapter replaces any earlier one. Both pull directions are
	 * then enabled, with a listener tied to this slot and view.
	 */
	private void bindWeiboList(int slot, XListView destView, List weiboAll) {
		if (weiboAll != null) {
			weiboListData[slot] = toWeiboMaps(weiboAll);
			weiboAdapters[slot] = new WeiboListAdapter(activity,
					120, 120,
				R.layout.item3, weiboListData[slot], new String[] {
							"weibo_id", "user_head", "user_nick", "weibo_text",  "weibo_date",
							"weibo_image", "weibo_image_large" }, new int[] { R.id.weibo_id,
							R.id.user_head, R.id.user_nick, 
							R.id.weibo_text, R.id.device_post_date, R.id.post_image_single });
			destView.setPullLoadEnable(true);
			destView.setPullRefreshEnable(true);
			destView.setAdapter(weiboAdapters[slot]);
			destView.setXListViewListener(new NewsListRefreshListener(this,
					slot, destView));
		}
	}

	/**
	 * Shows or hides the indicator and the pager together, so the tab bar never appears without
	 * its pages.
	 */
	final void setTabBarVisible(boolean visible) {
		if (visible) {
			tabIndicator.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
		} else {
			tabIndicator.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		}
	}

	/**
	 * The first and last id and date become the paging cursors for the fetch threads. An empty
	 * list only stops the spinners. Load and refresh share these cursor fields.
	 */
	final void refreshWeibo(List dataAL, XListView listView) {
		if (dataAL.size() <= 0) {
			finishLoad(listView);
		} else {
			Map firstMap = (Map) dataAL.get(0);
			Map lastMap = (Map) dataAL.get(dataAL.size() - 1);
			weiboFirstId = firstMap.get("weibo_id").toString();
			weiboLastId = lastMap.get("weibo_id").toString();
			weiboFirstDate = firstMap.get("weibo_date_long").toString();
			weiboLastDate = lastMap.get("weibo_date_long").toString();
			new Thread(weiboRefresher).start();
		}
	}

	/**
	 * Both stop calls are made whichever gesture started the load, so this one helper ends refresh
	 * and load-more alike, including when a result is empty.
	 */
	void finishLoad(XListView list) {
		list.stopRefresh();
		list.stopLoadMore();
		list.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
	}

	/**
	 * Same cursor bookkeeping as refreshWeibo, but it starts the load-more thread.
	 */
	final void loadMoreWeibo(List dataAL, XListView listView) {
		if (dataAL.size() <= 0) {
			finishLoad(listView);
		} else {
			Map firstMap = (Map) dataAL.get(0);
			Map lastMap = (Map) dataAL.get(dataAL.size() - 1);
			weiboFirstId = firstMap.get("weibo_id").toString();
			weiboLastId = lastMap.get("weibo_id").toString();
			weiboFirstDate = firstMap.get("weibo_date_long").toString();
			weiboLastDate = lastMap.get("weibo_date_long").toString();
			new Thread(weiboMoreLoader).start();
		}
	}

	/**
	 * Converts WeiboItem rows into the same maps as toWeiboMaps and adds them to dataAL. With
	 * before, the loop runs backwards and inserts at 0, so new items sit on top in their own
	 * order: dataAL [c] with newData [a, b] becomes [a, b, c]. Otherwise the items go at the end.
	 * Returns true whenever newData is non-null, even when it is empty.
	 */
	boolean appendWeiboItems(List dataAL, List newData, boolean before) {
		boolean changed = false;
		if (newData != null) {
			if (before) {
				for (int i = newData.size() - 1; i >= 0; i--) {
					WeiboItem item = (WeiboItem) newData.get(i);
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
					dataAL.add(0, map);
				}
			} else {
				for (int i = 0; i < newData.size(); i++) {
					WeiboItem item = (WeiboItem) newData.get(i);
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
					dataAL.add(map);
				}
			}
			changed = true;
		}
		return changed;
	}

	boolean pendingFlag = false;
	/**
	 * currentCategoryName receives the channel's url. An empty list only stops listView's
	 * spinners. Otherwise the content ids of the first and last rows become newsFirstId and
	 * newsLastId, and then newsRefresher starts on a new thread.
	 */
	final void refreshNews(Handler dest, List newData, XListView listView,
			BaseAdapter adapter, int itemId) {
		currentCategoryName = ((NewsInfoDataStruct) newsList.get(itemId)).url;
		if (newData.size() <= 0) {
			finishLoad(listView);
		} else {
			Map firstMap = (Map) newData.get(0);
			Map lastMap = (Map) newData.get(newData.size() - 1);
			// content_id must parse as an int; otherwise a NumberFormatException ends the call
			// before the thread starts.
			newsFirstId = Integer.parseInt(firstMap.get("content_id").toString());
			newsLastId = Integer.parseInt(lastMap.get("content_id").toString());
			new Thread(newsRefresher).start();
		}
	}

	/**
	 * Same cursor steps as refreshNews, but it starts newsMoreLoader.
	 */
	final void loadMoreNews(Handler dest, List newData, XListView listView,
			BaseAdapter adapter, int itemId) {
		currentCategoryName = ((NewsInfoDataStruct) newsList.get(itemId)).url;
		if (newData.size() <= 0) {
			finishLoad(listView);
		} else {
			Map firstMap = (Map) newData.get(0);
			Map lastMap = (Map) newData.get(newData.size() - 1);
			newsFirstId = Integer.parseInt(firstMap.get("content_id").toString());
			newsLastId = Integer.parseInt(lastMap.get("content_id").toString());
			new Thread(newsMoreLoader).start();
		}
	}

	/**
	 * Acts only when channelId is 1 and pageCount is positive; otherwise dataAL is untouched and
	 * false is returned. Adding before with pageCount above 20 replaces the whole list; for
	 * example, 25 clears the list and refills it in order. Adding before with 1 to 20 prepends the
	 * items in their order, and adding after appends them. Each row's news_read flag comes from
	 * NewsHistory.isRecorded.
	 */
	boolean appendNewsItems(List dataAL, NewsChannelData newData,
			boolean before) {
		boolean changed = false;
		if (newData.channelId == 1 && newData.pageCount > 0) {
			if (before) {
				if (newData.pageCount > 20) {
					dataAL.clear();
					List itemAL = newData.getNewsItems();
					for (int i = 0; i < itemAL.size(); i++) {
						NewsItem item = (NewsItem) itemAL.get(i);
						Map map = new HashMap();
						map.put("cat_id", item.categoryId);
						map.put("content_id", item.contentId);
						map.put("news_date", item.date);
						map.put("news_title", item.title);
						map.put("news_description", item.description);
						map.put("news_thumb", item.thumbUrl);
						map.put("news_read", NewsHistory.isRecorded(item.contentId));
						dataAL.add(map);
					}
				} else {
					List itemAL = newData.getNewsItems();
					for (int i = itemAL.size() - 1; i >= 0; i--) {
						NewsItem item = (NewsItem) itemAL.get(i);
						Map map = new HashMap();
						map.put("cat_id", item.categoryId);
						map.put("content_id", item.contentId);
						map.put("news_date", item.date);
						map.put("news_title", item.title);
						map.put("news_description", item.description);
						map.put("news_thumb", item.thumbUrl);
						map.put("news_read", NewsHistory.isRecorded(item.contentId));
						dataAL.add(0, map);
					}
				}
			} else {
				List itemAL = newData.getNewsItems();
				for (int i = 0; i < itemAL.size(); i++) {
					NewsItem item = (NewsItem) itemAL.get(i);
					Map map = new HashMap();
					map.put("cat_id", item.categoryId);
					map.put("content_id", item.contentId);
					map.put("news_date", item.date);
					map.put("news_title", item.title);
					map.put("news_description", item.description);
					map.put("news_thumb", item.thumbUrl);
					map.put("news_read", NewsHistory.isRecorded(item.contentId));
					dataAL.add(map);
				}
			}
			changed = true;
		}
		return changed;
	}

	/**
	 * Filled by loadTabData for type 5 channels and read by initTopicTab, which needs it non-null.
	 */
	private NewsPage topicData = null;

	/**
	 * Topic pages show a fixed department list, so both pull gestures are turned off. The pager
	 * must already hold a child at channelIndex with the FrameLayout, LinearLayout, XListView
	 * shape.
	 */
	final void initTopicTab(int channelIndex) {
		tabDataLists[channelIndex] = topicData.getItems();
		tabAdapters[channelIndex] = new GuideListAdapter(
				activity,
				R.layout.item2, tabDataLists[channelIndex]);
		FrameLayout frmLayout = (FrameLayout) viewPager
				.getChildAt(channelIndex);
		LinearLayout linearLayout = (LinearLayout) frmLayout.getChildAt(0);
		tabListViews[channelIndex] = (XListView) linearLayout.getChildAt(0);
		tabListViews[channelIndex].setPullLoadEnable(false);
		tabListViews[channelIndex].setPullRefreshEnable(false);
		tabListViews[channelIndex].setAdapter(tabAdapters[channelIndex]);
		tabListViews[channelIndex]
				.setOnItemClickListener(new GovInfoItemClickListener(this));
	}

	/**
	 * Builds six fixed rows with ids 0 to 5, each holding a title, a shared date string and its
	 * id. The keys match the from-array in initGovTab.
	 */
	public List buildGovNavItems(int channelIndex) {
		List dataAL = new ArrayList();
		for (int i = 0; i < 6; i++) {
			Map item = new HashMap();
			if (i == 0)
				item.put("GovNavTitle", "市级政府门户");
			if (i == 1)
				item.put("GovNavTitle", "各管委会、各区");
			if (i == 2)
				item.put("GovNavTitle", "重要部门及机构");
			if (i == 3)
				item.put("GovNavTitle", "中央政府和国务院部门");
			if (i == 4)
				item.put("GovNavTitle", "各省区市政府");
			if (i == 5)
				item.put("GovNavTitle", "国内重要城市");
			item.put("GovNavDate", "2013-5-29 15:00");
			item.put("GovNavID", i);
			dataAL.add(item);
		}
		return dataAL;
	}

	/**
	 * Gov pages hold a GridView inside the LinearLayout instead of an XListView, and the pager
	 * child at channelIndex must already exist.
	 */
	final void initGovTab(int channelIndex) {
		tabDataLists[channelIndex] = buildGovNavItems(channelIndex);
		tabAdapters[channelIndex] = new SimpleAdapter(activity, tabDataLists[channelIndex],// 数据来源 
				R.layout.govnavitem,// ListItem的XML实现 
				//动态数组与ImageItem对应的子项         
				new String[] {"GovNavTitle", "GovNavDate", "GovNavID"},                             
				new int[] {R.id.GovNavTitle,R.id.GovNavDate, R.id.GovNavID}                         
				);  
		// listener
		FrameLayout frm = (FrameLayout) viewPager.getChildAt(channelIndex);
		LinearLayout v = (LinearLayout) frm.getChildAt(0);
		GridView gridView = (GridView) v.getChildAt(0);
		gridView.setAdapter(tabAdapters[channelIndex]);
		gridView.setOnItemClickListener(new GovNavItemClickListener(this));
	}

	/**
	 * The channel's content field is loaded as the page URL. NewsWebViewClient is set first, so it
	 * is in place for that load.
	 */
	final void initWebTab(int channelIndex) {
		FrameLayout frm = (FrameLayout) viewPager.getChildAt(channelIndex);
		LinearLayout v = (LinearLayout) frm.getChildAt(0);
		WebView webView = (WebView) v.getChildAt(0);
		webView.setWebViewClient(new NewsWebViewClient(this));
		NewsInfoDataStruct channelInfo = (NewsInfoDataStruct) newsList
				.get(channelIndex);
		webView.loadUrl(channelInfo.content);
	}

	// runnables
	Runnable newsRefresher = new NewsListLoadRunnable(this);
	/**
	 * Each refresh or load-more request starts a new Thread running one of these shared runnables.
	 */
	Runnable newsMoreLoader = new NewsLoadRunnable(this);
	Runnable weiboRefresher = new DeviceListLoadRunnable(this);
	Runnable weiboMoreLoader = new DeviceListRefreshRunnable(this);

	/**
	 * Category id from the host activity; -4 selects the weibo tab in findCurrentTabIndex.
	 */
	int initialCategoryId;
	String pageUrl;
	/**
	 * The host activity must be a TransMainActivity, because both ids are read through a cast.
	 * initViews needs rootView and activity, so both are set before it is called.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.newspaper, container, false);
		activity = getActivity();
		mainTabIndex = ((TransMainActivity) activity).getChannelId();
		initialCategoryId = ((TransMainActivity) activity).getSecondIndex();
		initViews();
		return rootView;
	}
	String currentCategoryName = "";
	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	/**
	 * Share callbacks: cancel and error make both weibo buttons clickable again, while completion
	 * posts message 9 to weiboHandler. The buttons are set in initWeiboTab and must exist before a
	 * callback arrives.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		leftButton.setClickable(true);
		rightButton.setClickable(true);		
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap result) {
		weiboHandler.sendEmptyMessage(9);
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		leftButton.setClickable(true);
		rightButton.setClickable(true);		
	}
}
