/*
 * Shows one or two paged lists of WeiboItem entries as tabs, driven by the "weibo" and "source"
 * arguments. onCreateView must run first, because it finds the views and reads those arguments.
 * initView then creates the handler and runs initTabs, which picks the tabs from the entries' type
 * values and starts a worker that loads page one. Workers call loadWeiboPage and post results to
 * handler. The cursor fields firstWeiboId, lastWeiboId, firstDate and lastDate are shared with the
 * refresh and load-more runnables, which read them to choose the page to fetch.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.adapter.WeiboListAdapter;
import com.zalvafen.smartcity.bean.global.WeiboInfoDataStruct;
import com.zalvafen.smartcity.bean.global.WeiboInfo;
import com.zalvafen.smartcity.bean.global.WeiboItem;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.WeiboManager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 以微博类型为依据，size = 2的列表为标题 + 列表结构, size = 1的列表为简单列表
 */
public final class WeiboListFragment extends BaseFragment {

	/**
	 * Default text that is saved and restored under "TestFragment:Content".
	 */
	private String content = "???";
	private String source;
	private View rootView;
	/**
	 * Paging cursors stay at "0" until loadMoreCursors or refreshCursors copies them from the
	 * list's ends. LoadMoreWeiboRunnable reads lastWeiboId for tab 0 and lastDate for tab 1.
	 */
	String lastWeiboId = "0";
	String lastDate = "0";
	XListView firstListView = null;
	XListView secondListView = null;
	Button tabButton0 = null;
	Button tabButton1 = null;
	/*
	 * 0: first tab 1: second tab
	 */
	int currentTab;
	private Activity activity;
	private WeiboManager service = null;
	WeiboListAdapter[] adapters = null;
	private ArrayList weiboInfos = null;
	/**
	 * Defaults to 2 and is replaced by the parsed "source" argument in onCreateView.
	 * fetchWeiboList receives it on every page load.
	 */
	private int sourceType = 2;
	/**
	 * The same Runnable instances are reused; each refresh or load-more starts a new Thread on
	 * them.
	 */
	private Runnable refreshTask = new RefreshWeiboRunnable(this);
	private Runnable loadMoreTask = new LoadMoreWeiboRunnable(this);
	/**
	 * Cleared by the refresh and load-more runnables after they post their result.
	 */
	boolean loadingMore;
	/**
	 * Sent in arg1 of the what 8 failure messages instead of currentTab.
	 */
	int errorTab;
	String firstWeiboId;
	String firstDate;
	/**
	 * Set at the end of initTabs, so later initView calls neither rebuild the tabs nor start
	 * another load.
	 */
	boolean initialized;
	/**
	 * Written by LoadFirstTabRunnable on its worker thread before it posts what 3.
	 */
	List firstList;
	List secondList = null;
	/**
	 * Created in initHandler. initView calls that before initTabs, so it exists before any loader
	 * can post to it.
	 */
	Handler handler;

	/**
	 * Index 0 is the first tab and 1 the second. pageData, pageLoaded and adapters are each
	 * created with length 2 in initTabs.
	 */
	List[] pageData = null;
	boolean[] pageLoaded;

	/**
	 * Loaders for page one of each tab; initTabs starts at most one of them.
	 */
	Runnable firstTabTask = new LoadFirstTabRunnable(this);
	Runnable secondTabTask = new LoadSecondTabRunnable(this);
	StatusClickListener tabClickListener = new TabClickListener(this);
	private StatusClickListener clickListener = new EmptyViewClickListener(
			this);

	ProgressBar loadingBar;
	TextView emptyView;

	/**
	 * Packs the WeiboInfo's source string and list under "source" and "weibo". onCreateView parses
	 * source as an int, so a non-numeric source throws NumberFormatException there.
	 */
	public static WeiboListFragment newInstance(WeiboInfo weiboInfo) {
		WeiboListFragment fragment = new WeiboListFragment();

		Bundle args = new Bundle();
		args.putString("source", weiboInfo.getSource());
		args.putParcelableArrayList("weibo", weiboInfo.getWeiboList());
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Fetches one page of 20 entries through WeiboManager, passing the session token URL-encoded.
	 * service is assigned in initTabs, so this works only after initTabs has run. In this package
	 * pullOp is 1 for the first tab and 2 for the second, and dataTag is 0 for first loads and
	 * refresh and 1 for load more. baseTag is the cursor, "0" on a first load.
	 */
	List loadWeiboPage(int pullOp, int dataTag, String baseTag) {
		String token = UserSession.getInstance().getToken();
		String encodedToken = URLEncoder.encode(token);
		List result = service.fetchWeiboList(activity, pullOp,
				sourceType, encodedToken, 20, dataTag, baseTag);

		return result == null ? null : result;
	}

	/**
	 * Copies each WeiboItem into a HashMap under the twelve keys the adapter and the cursor code
	 * read, keeping the input order. appendWeibo builds the same keys.
	 */
	private List toWeiboMaps(List weiboItems) {
		List result = new ArrayList();

		for (int i = 0; i < weiboItems.size(); i++) {
			WeiboItem item = (WeiboItem) weiboItems.get(i);

			Map weiboMap = new HashMap();
			weiboMap.put("weibo_id", item.weiboId);
			weiboMap.put("user_head", item.userHead);
			weiboMap.put("user_nick", item.userNick);
			weiboMap.put("original", item.original);
			weiboMap.put("weibo_text", item.weiboText);
			weiboMap.put("weibo_image", item.weiboImage);
			weiboMap.put("weibo_image_large", item.weiboImageLarge);
			weiboMap.put("weibo_post_text", item.weiboPostText);
			weiboMap.put("weibo_post_image", item.weiboPostImage);
			weiboMap.put("weibo_post_image_large", item.weiboPostImageLarge);
			weiboMap.put("weibo_date", item.weiboDate);
			weiboMap.put("weibo_date_long", item.weiboDateLong);

			result.add(weiboMap);
		}

		return result;
	}

	/**
	 * A null page leaves the list view untouched, with no adapter and no pull handlers. Otherwise
	 * pageData[page] and adapters[page] are replaced by new objects, so rows shown earlier are
	 * discarded.
	 */
	private void bindList(int page, XListView listView, List pageData) {
		if (pageData != null) {
			this.pageData[page] = toWeiboMaps(pageData);
			this.adapters[page] = new WeiboListAdapter(activity, 120, 120,
					R.layout.status_one_simple, this.pageData[page],
					new String[] { "weibo_id", "user_head", "user_nick",
							"weibo_text", "weibo_date", "weibo_image",
							"weibo_image_large" }, new int[] {
							R.id.weibo_id, R.id.user_head, R.id.user_nick,
							R.id.weibo_text, R.id.weibo_date,
							R.id.weibo_image });

			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
			listView.setAdapter(adapters[page]);
			// A new listener per bind carries the page index and the view, so pull events know
			// which tab fired.
			listView.setXListViewListener(new MyXListViewListener(this, page, listView));
		}
	}

	/**
	 * Makes exactly one list view visible: page 0 selects the first, and any other value selects
	 * the second. It then binds the data to that view.
	 */
	void showTab(int page, List pageData) {
		if (page == 0) {
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.GONE);

			bindList(page, firstListView, pageData);
		} else {
			firstListView.setVisibility(View.GONE);
			secondListView.setVisibility(View.VISIBLE);

			bindList(page, secondListView, pageData);
		}
	}

	/**
	 * A null listView is ignored. Otherwise both the refresh and load-more indicators are stopped,
	 * and the current local time is stamped in yyyy-MM-dd HH:mm:ss form.
	 */
	void finishRefresh(XListView listView) {
		if(listView != null){
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
	}

	/**
	 * On an empty list it only stops the indicators. Otherwise it reads the cursors from the first
	 * and last maps, which must hold weibo_id and weibo_date_long. For ids 105, 104, 103,
	 * firstWeiboId becomes "105" and lastWeiboId "103".
	 */
	void refreshCursors(List data, XListView listView) {
		if (data.size() <= 0) {
			finishRefresh(listView);
			return;
		} else {
			Map first = (Map) data.get(0);
			Map last = (Map) data.get(data.size() - 1);
			this.firstWeiboId = first.get("weibo_id").toString();
			this.lastWeiboId = last.get("weibo_id").toString();
			this.firstDate = first.get("weibo_date_long").toString();
			this.lastDate = last.get("weibo_date_long").toString();

			// RefreshWeiboRunnable reads firstWeiboId or firstDate, so the cursors are set above
			// before this thread starts.
			new Thread(this.refreshTask).start();
		}
	}

	/**
	 * Converts the result items to maps and adds them to dataList, then returns true. With pre
	 * set, it walks result backwards, inserting each at index 0, so result keeps its order at the
	 * head. For dataList [C] and result [A, B], it inserts B, then A, giving [A, B, C]. Without
	 * pre, the items are appended in order. A null result changes nothing and returns false.
	 */
	boolean appendWeibo(List dataList, List result, boolean pre) {
		if (result != null) {
			if (pre) {
				for (int i = result.size() - 1; i >= 0; i--) {
					WeiboItem item = (WeiboItem) result.get(i);

					Map weiboMap = new HashMap();
					weiboMap.put("weibo_id", item.weiboId);
					weiboMap.put("user_head", item.userHead);
					weiboMap.put("user_nick", item.userNick);
					weiboMap.put("original", item.original);
					weiboMap.put("weibo_text", item.weiboText);
					weiboMap.put("weibo_image", item.weiboImage);
					weiboMap.put("weibo_image_large", item.weiboImageLarge);
					weiboMap.put("weibo_post_text", item.weiboPostText);
					weiboMap.put("weibo_post_image", item.weiboPostImage);
					weiboMap.put("weibo_post_image_large", item.weiboPostImageLarge);
					weiboMap.put("weibo_date", item.weiboDate);
					weiboMap.put("weibo_date_long", item.weiboDateLong);

					dataList.add(0, weiboMap);
				}
			} else {
				for (int i = 0; i < result.size(); i++) {
					WeiboItem item = (WeiboItem) result.get(i);

					Map weiboMap = new HashMap();
					weiboMap.put("weibo_id", item.weiboId);
					weiboMap.put("user_head", item.userHead);
					weiboMap.put("user_nick", item.userNick);
					weiboMap.put("original", item.original);
					weiboMap.put("weibo_text", item.weiboText);
					weiboMap.put("weibo_image", item.weiboImage);
					weiboMap.put("weibo_image_large", item.weiboImageLarge);
					weiboMap.put("weibo_post_text", item.weiboPostText);
					weiboMap.put("weibo_post_image", item.weiboPostImage);
					weiboMap.put("weibo_post_image_large", item.weiboPostImageLarge);
					weiboMap.put("weibo_date", item.weiboDate);
					weiboMap.put("weibo_date_long", item.weiboDateLong);

					dataList.add(weiboMap);
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Same cursor update as refreshCursors, but it starts the load-more thread, which reads
	 * lastWeiboId or lastDate. An empty list only stops the indicators.
	 */
	final void loadMoreCursors(List dataList, XListView listView) {
		if (dataList.size() <= 0) {
			finishRefresh(listView);
			return;
		}

		Map first = (Map) dataList.get(0);
		Map last = (Map) dataList.get(dataList.size() - 1);
		this.firstWeiboId = first.get("weibo_id").toString();
		this.lastWeiboId = last.get("weibo_id").toString();
		this.firstDate = first.get("weibo_date_long").toString();
		this.lastDate = last.get("weibo_date_long").toString();

		new Thread(this.loadMoreTask).start();
	}

	/**
	 * Returns early once initialized, or before the arguments supply weiboInfos. Type "1" enables
	 * the first tab and "2" the second; other types are ignored. With one tab, both buttons are
	 * hidden; with both, the buttons show and the first tab loads. If neither type appears, no
	 * loader starts, loadingBar stays visible, and initialized is still set.
	 */
	private void initTabs() {
		if (initialized || weiboInfos == null) {
			return;
		}

		service = WeiboManager.getInstance();
		pageLoaded = new boolean[2];
		pageData = new List[2];
		adapters = new WeiboListAdapter[2];

		// These locals shadow the firstList and secondList fields; here they only record whether
		// each type appeared.
		boolean firstList = false;
		boolean secondList = false;
		for (int i = 0; i < weiboInfos.size(); i++) {
			WeiboInfoDataStruct di = (WeiboInfoDataStruct) weiboInfos
					.get(i);

			if (di.type.equals("1")) {
				firstList = true;
			} else if (di.type.equals("2")) {
				secondList = true;
			}
		}

		this.tabButton0.setOnClickListener(tabClickListener);
		this.tabButton1.setOnClickListener(tabClickListener);

		this.emptyView.setVisibility(View.GONE);
		this.loadingBar.setVisibility(View.VISIBLE);

		if (firstList && !secondList) {
			this.tabButton0.setVisibility(View.GONE);
			this.tabButton1.setVisibility(View.GONE);
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.GONE);
			new Thread(firstTabTask).start();
		} else if (!firstList && secondList) {
			this.tabButton0.setVisibility(View.GONE);
			this.tabButton1.setVisibility(View.GONE);
			firstListView.setVisibility(View.GONE);
			secondListView.setVisibility(View.VISIBLE);
			new Thread(secondTabTask).start();
		} else if (firstList && secondList) {
			this.tabButton0.setVisibility(View.VISIBLE);
			this.tabButton1.setVisibility(View.VISIBLE);
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.GONE);
			new Thread(firstTabTask).start();
		}
		initialized = true;
	}

	/**
	 * The handler is created before initTabs so that a loader started there has a target to post
	 * to.
	 */
	@Override
	public void initView() {
		initHandler();
		initTabs();
	}

	public void initHandler() {
		handler = new WeiboHandler(this);
		
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("TestFragment:Content")) {
			content = savedInstanceState.getString("TestFragment:Content");
		}

	}

	/**
	 * Expects the arguments set by newInstance; without them, bundle is null. activity is captured
	 * here for later adapter and fetch calls.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.iweibo_one_tab, container, false);
		activity = getActivity();
		tabButton0 = (Button) rootView.findViewById(R.id.iweibo_tab_btn_0);
		tabButton1 = (Button) rootView.findViewById(R.id.iweibo_tab_btn_1);
		firstListView = (XListView) rootView
				.findViewById(R.id.iweibo_first_tab);
		secondListView = (XListView) rootView
				.findViewById(R.id.iweibo_second_tab);

		emptyView = (TextView) rootView.findViewById(R.id.iweibo_list_empty);
		emptyView.setOnClickListener(clickListener);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.iweibo_progress);
		ViewGroup tabLayout = (FrameLayout) rootView
				.findViewById(R.id.iweibo_tab_set);
		tabLayout.setVisibility(View.VISIBLE);
		Bundle bundle = getArguments();
		source = bundle.getString("source");
		sourceType = Integer.parseInt(source);
		weiboInfos = (ArrayList) bundle.get("weibo");

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("TestFragment:Content", content);
	}

}
