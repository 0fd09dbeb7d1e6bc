/*
 * Shows the city's category content: either a grid of app entries under the 生活 title or, for
 * single-app data, a web view opened after a delay. It also turns taps on grid entries into stats
 * rows and activity launches. onCreateView inflates the layout and reads the "tag" argument. The
 * first onStart reads the city, binds the views, creates the handler and starts loadAppsTask on a
 * new thread. applyData stores loaded data, and updateTitle shows it through showGrid; taps reach
 * handleAppClick, which routes each entry by its level, and level-4 taps open a pointer panel
 * through showPage and layoutTask.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ApkDownloadActivity;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifePromotionActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeQueryLocalInvoiceActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeTelActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeatherActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeiboActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWifiActivity;
import com.zalvafen.smartcity.activity.common.news.NewsSingleChannelActivity;
import com.zalvafen.smartcity.activity.common.news.NewsTopicNewsListActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.account.AccountUtilMainActivity;
import com.zalvafen.smartcity.adapter.AppInfoAdapter;
import com.zalvafen.smartcity.adapter.ImageGridAdapter;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.model.AppLaunchInfo;
import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.third.hbl.activitys.HBLMainActivity;
import com.zalvafen.smartcity.ui.TagsGridView;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.ModuleActiveLogger;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页分类内容Fragment
 */

public class IndexCategoryFragment extends Fragment {

	private static int GRID_SIZE = 10;
	Activity activity;
	/**
	 * One inflated pointer layout per grid row, at the same index as gridViews; showPage and
	 * showCategories look rows up here.
	 */
	View[] pageViews;
	/**
	 * Number of rows built by showGrid, which is the item count divided by columnCount and rounded
	 * up; showPage loops over this many pointer views.
	 */
	private int pageCount;

	/**
	 * The entries that handleAppClick searches by code; after type-1 data it is the same list
	 * object as promoList.
	 */
	private List appList;
	private List promoList;
	AppLaunchInfo singleApp;
	/**
	 * 1 means a list of entries for the grid, 2 means one entry to open directly, as parsed from
	 * the "type" value in applyData.
	 */
	private int dataType;

	Handler handler;

	List<Map<String, Object>> topItems;

	TemplateWebViewFragment templateFragment;

	private TagsGridView[] gridViews;
	/**
	 * Serves as both the grid column count and the page capacity passed to buildPageItems, so each
	 * row holds at most 3 entries.
	 */
	private final int columnCount = 3;
	/**
	 * Read from UserSession in onStart and onHiddenChanged; the value 咸宁市 hides the tab layout.
	 */
	String cityName;
	int selectedTab = -1;
	/**
	 * showCategories indexes pageViews with this, so it must hold a valid row before that call; at
	 * -1 the lookup throws.
	 */
	int currentGridIndex = -1;
	private View rootView;
	private int screenWidth;
	RelativeLayout tabLayout;
	int tabType = 0;//0顶部，1悬浮

	/**
	 * The "tag" value becomes tabType in onCreateView, which reads getArguments() without a null
	 * check, so instances should come from here.
	 */
	public static IndexCategoryFragment newInstance(int indexNum) {
		IndexCategoryFragment pageFragment = new IndexCategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("tag", indexNum);
		pageFragment.setArguments(bundle);
		return pageFragment;
	}

	
	/**
	 * Converts one row's slice of AppLaunchInfo entries into maps for ImageGridAdapter, keyed id
	 * (code), name (typeCode) and thumb (typeName).
	 */
	private List buildPageItems(List allItems, int currentIndex,
			int PageCapicity) {

		List pairs = new ArrayList();

		for (int index = 0; index < PageCapicity; index++) {
			// Stops at the end of the list, so the last row may be short: with 7 items, capacity 3
			// and row 2, only index 6 is added.
			if ((currentIndex * PageCapicity + index) >= allItems.size()) {
				break;
			}
			AppLaunchInfo pair = (AppLaunchInfo) allItems.get(currentIndex
					* PageCapicity + index);
			Map m = new HashMap();
			int id = pair.code;
			String title = pair.typeCode;
			String titleEn = pair.typeName;
			m.put("id", id);
			m.put("name", title);
			m.put("thumb", titleEn);
			pairs.add(m);
		}
		return pairs;
	}

	/**
	 * When true, the next time the fragment is unhidden it clears the grid and reloads.
	 */
	public Boolean needRefresh = false;

	/**
	 * onStart runs on every start, so this flag limits the view binding and first load to the
	 * first one.
	 */
	private boolean started = false;
	
	@Override
	public void onStart() {
		super.onStart();
		if (!started) {
			activity = getActivity();
			// The city must be read before initViews, which uses it to decide whether the tab
			// layout shows.
			cityName=UserSession.getInstance().getCityName();
			initViews();
			initHandler();
			loadApps();
			started = true;
		}
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Runs only when the fragment becomes visible again and a refresh was requested, and
			// relies on onStart having bound rootView and tabLayout.
			if (needRefresh) {
				showContentView();
				FrameLayout topCategoryLayout = (FrameLayout) rootView
						.findViewById(R.id.top_category_view_holder);
				// Clears the old rows at once, so stale entries for the previous city are not
				// shown while the new data loads.
				topCategoryLayout.removeAllViews();

				LinearLayout gridHolder = (LinearLayout) rootView
						.findViewById(R.id.category_holder);
				gridHolder.removeAllViews();
				cityName=UserSession.getInstance().getCityName();
				if("咸宁市".equals(cityName)){
					tabLayout.setVisibility(View.GONE);	
				}else{
					tabLayout.setVisibility(View.VISIBLE);	
				}
				loadApps();
				// The flag is cleared as soon as the load thread starts, not when its data
				// arrives.
				needRefresh = false;
				
			}
		}
	}

	private boolean loading = false;

	final void loadApps() {
		// While fetching is true, a toast is shown instead of starting a second load.
		if (fetching) {
			Toast.makeText(activity, "正在获取应用数据，请稍候！", 1000)
					.show();
		} else {
			// Each call starts a new thread, and every thread runs the same loadAppsTask instance.
			new Thread(loadAppsTask).start();
		}

	}

	private boolean fetching = false;

	private Runnable loadAppsTask = new DataFetchRunnable(this);;

	private Runnable layoutTask = new FetchListTask(this);

	// 隐藏内容页和错误页
	final void hideAll() {
		contentLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示内容页，隐藏错误页
	 */
	final void showContentView() {
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示错误页，隐藏内容页
	 */
	final void showErrorView() {
		contentLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}

	private void openWeather() {
		Intent intent = new Intent();
		intent.setClass(activity, LifeWeatherActivity.class);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}


	
	
	private void openPromotion() {
		Intent intent = new Intent();
		intent.setClass(activity, LifePromotionActivity.class);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * Stores loaded data by its "type" entry; a type other than 1 or 2 leaves every field
	 * unchanged.
	 */
	void applyData(Map dataMap) {
		// Parsed through toString, so a non-numeric type throws NumberFormatException.
		dataType = Integer.parseInt(dataMap.get("type").toString());
		if (dataType == 1) {
			promoList = (List) dataMap.get("data");
			// Aliasing the list lets handleAppClick find entries tapped in the grid built from
			// promoList.
			appList = promoList;
		} else if (dataType == 2) {
			singleApp = (AppLaunchInfo) dataMap.get("data");
		}
	}

	/**
	 * 按数据类型显示分类网格或直接打开单个应用
	 */
	final void updateTitle() {
		TextView titleView = (TextView) rootView
				.findViewById(R.id.top_category_title);
		// For any other type the title and content stay as they were.
		if (dataType == 1) {
			titleView.setText("生活");
			showGrid(promoList);
		} else if (dataType == 2) {
			titleView.setText("玩转咸宁");
			openSingleAppDelayed(singleApp);
		}
	}

	private void openSingleAppDelayed(AppLaunchInfo appInfo) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; AddWebViewRunnable then runs there after 200 ms.
		new Handler().postDelayed(new AddWebViewRunnable(this, appInfo), 200L);
	}

	
	private RelativeLayout contentLayout;
	private LinearLayout errorLayout;

	/**
	 * Requires rootView from onCreateView and cityName set just before.
	 */
	private void initViews() {
		
		tabLayout=(RelativeLayout)rootView.findViewById(R.id.category_view_tab);
		if("咸宁市".equals(cityName)){
			tabLayout.setVisibility(View.GONE);	
		}else{
			tabLayout.setVisibility(View.VISIBLE);	
		}
		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.location_data_panel);
		errorLayout = (LinearLayout) rootView
				.findViewById(R.id.location_error_info_disclaimer);
		errorLayout.setClickable(true);
		errorLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);

		// Tapping the error panel goes to RefreshClickListener2, so the panel doubles as a retry
		// button.
		errorLayout.setOnClickListener(new RefreshClickListener2(this));

		ImageView closeView = (ImageView) rootView
				.findViewById(R.id.top_category_view_holder_close);
		closeView.setOnClickListener(new CloseClickListener(this));
		// tabType 0 (top) hides the close button and 1 (floating) shows it; any other value leaves
		// the layout's default.
		if(tabType==0){
			closeView.setVisibility(View.GONE);
		}else if(tabType==1){
			closeView.setVisibility(View.VISIBLE);
		}
		
	}
	
	private void initHandler() {
		handler = new CategoryHandler(this);
	}

	void showGrid(List result) {
		FrameLayout topCategoryLayout = (FrameLayout) rootView
				.findViewById(R.id.top_category_view_holder);
		View progressValue = rootView.findViewById(R.id.progress_value);
		// Any single-app view left in the top holder is removed before the grid is rebuilt.
		topCategoryLayout.removeAllViews();
		progressValue.setVisibility(View.VISIBLE);

		LinearLayout gridHolder = (LinearLayout) rootView
				.findViewById(R.id.category_holder);
		gridHolder.removeAllViews();
		// Ceiling division: 7 items give 7/3 = 2 with remainder 1, so 3 rows.
		pageCount = result.size() / columnCount;
		if (result.size() % columnCount != 0) {
			pageCount++;
		}
		gridViews = new TagsGridView[pageCount];
		pageViews = new View[pageCount];
		for (int index = 0; index < pageCount; index++) {
			List firstPageItems = buildPageItems(result, index, columnCount);

			gridViews[index] = new TagsGridView(activity, null);
			gridViews[index].setNumColumns(columnCount);
			// The row index goes to the adapter with gridClickListener, so a tap can report which
			// row it came from.
			ImageGridAdapter ia = new ImageGridAdapter(activity,
					R.layout.tag_item_v, firstPageItems, this.gridClickListener,
					index);
			gridViews[index].setAdapter(ia);
			gridHolder.addView(gridViews[index]);
			// Inflated without a parent and added straight after its grid, so the holder
			// alternates grid row, pointer panel, grid row.
			pageViews[index] = this.activity.getLayoutInflater().inflate(
					R.layout.tag_item_pointer_layout, null);
			gridHolder.addView(pageViews[index]);
		}
	}

	/**
	 * Fills the category grid inside the pointer panel of row currentGridIndex.
	 */
	void showCategories(List result) {
		TagsGridView gridView = (TagsGridView) pageViews[currentGridIndex]
				.findViewById(R.id.sub_category_listview);
		gridView.setNumColumns(3);
		// A null result still gets an empty adapter, so the panel shows no leftover items, and a
		// toast reports the failure.
		if (result == null) {
			List appList = new ArrayList();
			gridView.setAdapter(new AppInfoAdapter(activity,
					R.layout.category_grid_item, appList, categoryClickListener));
			Toast.makeText(activity, "获取分类信息失败，请重试！", 1000)
					.show();
		} else {
			gridView.setAdapter(new AppInfoAdapter(activity,
					R.layout.category_grid_item, result, categoryClickListener));
		}
	}

	/**
	 * Handed to every row's ImageGridAdapter in showGrid.
	 */
	private StatusClickListener gridClickListener = new CategoryTabClickListener(this);

	/**
	 * 处理分类网格中某项的点击，按来源类型打开对应页面
	 */
	void handleAppClick(int id, int index, View view) {
		// The loop does not stop at the first match, so entries sharing one code are each handled.
		for (int i = 0; i < appList.size(); i++) {
			AppLaunchInfo appInfo = (AppLaunchInfo) appList.get(i);
			if (appInfo.code == id) {
				UserSession session = UserSession.getInstance();
				// The city is read once and used in the stats row for every level.
				String city = session.getCityName();
				LogUtil.log("iAppSourceType", appInfo.level + ","
						+ appInfo.typeCode);
				// Level 2 opens a local module, 3 a web page, 4 the pointer panel, 5 a web page or
				// app, 6 a news topic, 7 a news channel, 8 weibo, 9 an app or its download, and 10
				// wifi; any other level does nothing.
				switch (appInfo.level) {
				case 2:
					// Each stats row stores parent id 81, type 1, the entry's code, "生活/" plus
					// typeCode, and the city.
					StatsDatabase.execWrite(activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 81, 1, appInfo.code,
									"生活/" + appInfo.typeCode, city });
					ModuleActiveLogger.logModuleActive(activity, appInfo.typeCode, "");
					openByType(appInfo.parentName);
					break;
				case 3:
					StatsDatabase.execWrite(activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 81, 1, appInfo.code,
									"生活/" + appInfo.typeCode, city });
					ModuleActiveLogger.logModuleActive(activity, appInfo.typeCode, "");
					openWebView(appInfo.parentName, appInfo.typeCode);
					break;
				case 4:
					// Level 4 writes no stats row; it remembers the entry and shows the panel
					// under the tapped row.
					selectedApp = appInfo;
					showPage(index, view);
					break;
				case 5:
					StatsDatabase.execWrite(activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 81, 1, appInfo.code,
									"生活/" + appInfo.typeCode, city });
					// Level 5 refreshes the session and logs no module activity; the entry titled
					// 上生活 opens nothing.
					session.refresh();
					if (!appInfo.typeCode.equals("上生活")) {
						openSubItem(appInfo);
					}
					break;
				case 6:
					StatsDatabase.execWrite(activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 81, 1, appInfo.code,
									"生活/" + appInfo.typeCode, city });
					ModuleActiveLogger.logModuleActive(activity, appInfo.typeCode, "");
					openNewsTopic(appInfo.typeCode, appInfo.parentName);
					break;
				case 7:
					StatsDatabase.execWrite(activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 81, 1, appInfo.code,
									"生活/" + appInfo.typeCode, city });
					ModuleActiveLogger.logModuleActive(activity, appInfo.typeCode, "");
					openNewsChannel(appInfo.typeCode, appInfo.parentName, appInfo.code);
					break;
				case 8:
					StatsDatabase.execWrite(activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 81, 1, appInfo.code,
									"生活/" + appInfo.typeCode, city });
					ModuleActiveLogger.logModuleActive(activity, appInfo.typeCode, "");
					openWeibo(appInfo.typeCode, appInfo.parentName);
					break;
				case 9:
					StatsDatabase.execWrite(activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 81, 1, appInfo.code,
									"生活/" + appInfo.typeCode, city });
					ModuleActiveLogger.logModuleActive(activity, appInfo.typeCode, "");
					downloadApk(appInfo);
					break;
				case 10:
					StatsDatabase.execWrite(activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 81, 1, appInfo.code,
									"生活/" + appInfo.typeCode, city });
					// Level 10 also skips the module-activity log.
					openWifi(appInfo.typeCode, appInfo.parentName);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 按模块编号打开本地功能页面
	 */
	void openByType(String moduleId) {
		// moduleId must parse as an integer or Integer.valueOf throws NumberFormatException;
		// unmatched numbers do nothing.
		switch (Integer.valueOf(moduleId)) {
		case 8:
			openWeather();
			break;
		case 9:
			openPromotion();
			break;
		case 10: {
			Intent intent = new Intent();
			intent.setClass(activity, HBLMainActivity.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		}
		case 37: {
			// The plugin class loader has to be set before the implicit intent below is started.
			SmartCityApplication.pluginClassLoader = (ClassLoader) SmartCityApplication.dexLoaders
					.get("phone.apk");
			Intent intent = new Intent("com.example.intent.action.stub_ACTIVITY");
			intent.putExtra("PHONE", "11111111111");
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Source types "1" and "2" both open AccountUtilMainActivity with that type as an extra; any
	 * other value opens LifeQueryLocalInvoiceActivity with sourceUrl.
	 */
	void openSourceType(String sourceType, String sourceUrl) {
		if (sourceType.equals("1")) {
			Intent intent = new Intent();
			intent.putExtra("source_type", "1");
			intent.setClass(activity, AccountUtilMainActivity.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		} else if (sourceType.equals("2")) {
			Intent intent = new Intent();
			intent.putExtra("source_type", "2");
			intent.setClass(activity, AccountUtilMainActivity.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		} else {
			Intent intent = new Intent();
			intent.putExtra("source_url", sourceUrl);
			LogUtil.log("-----地税查询 传过去的参数是strSourceUrl--------"
					+ sourceUrl);
			intent.setClass(activity, LifeQueryLocalInvoiceActivity.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		}
	}

	void openTelPage(String title, String id, String api) {
		Intent intent = new Intent();
		intent.setClass(activity, LifeTelActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("id", id);
		intent.putExtra("api", api);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	// 0：网页打开，1：启动或下载应用
	private void openSubItem(AppLaunchInfo appInfo) {
		// sourceValue serves as the URL for type 0 and as the package name for type 1; other
		// source types are ignored.
		switch (appInfo.sourceType) {
		case 0:
			openWebView(appInfo.sourceValue, appInfo.typeCode);
			break;
		case 1:
			launchApp(appInfo);
			break;
		default:
			break;
		}
	}

	final void openWeibo(String title, String url) {
		Intent intent = new Intent();
		intent.setClass(activity, LifeWeiboActivity.class);
		intent.putExtra("weibo_link", url);
		intent.putExtra("weibo_name", title);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	void openNewsChannel(String title, String type, int newsId) {
		Intent intent = new Intent();
		intent.setClass(activity, NewsSingleChannelActivity.class);
		intent.putExtra("source", type);
		intent.putExtra("title", title);
		// The channel key combines a fixed prefix with the id: newsId 15 gives "900002-15".
		intent.putExtra("type", "900002-" + newsId);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * If the package is installed it is launched as launchApp does; otherwise ApkDownloadActivity
	 * receives the code, package name, apk name, download URL and icon URL.
	 */
	private void downloadApk(AppLaunchInfo appLaunchInfo) {

		if (isAppInstalled(appLaunchInfo.sourceValue)) {
			// An androidBoot of "0" means use the package's default launch intent, which is
			// skipped if the package has none; any other value is taken as the activity class to
			// start explicitly.
			if (appLaunchInfo.androidBoot.equals("0")) {

				Intent intent = activity.getPackageManager()
						.getLaunchIntentForPackage(appLaunchInfo.sourceValue);
				if (intent != null) {
					startActivity(intent);
				}

			} else {
				Intent intent = new Intent();
				ComponentName cn = new ComponentName(
						appLaunchInfo.sourceValue, appLaunchInfo.androidBoot);
				intent.setComponent(cn);
				intent.setAction("android.intent.action.VIEW");
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra("id", appLaunchInfo.code);
			intent.putExtra("type", 1);
			intent.putExtra("packageName", appLaunchInfo.sourceValue);
			intent.putExtra("apkName", appLaunchInfo.typeCode);
			intent.putExtra("apkUrL", appLaunchInfo.androidSource);
			intent.putExtra("apkIconUrL", appLaunchInfo.typeName);
			intent.setClass(activity, ApkDownloadActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * Only the URL is passed on, as wifi_channel.
	 */
	final void openWifi(String title, String url) {
		Intent intent = new Intent();
		intent.setClass(activity, LifeWifiActivity.class);
		intent.putExtra("wifi_channel", url);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	final void openNewsTopic(String title, String topicId) {
		// topicId must be numeric, or parseInt throws before any activity starts.
		int id = Integer.parseInt(topicId);
		Intent intent = new Intent();
		intent.setClass(activity, NewsTopicNewsListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a missing package; catching it leaves
	 * packageInfo null, so the result is false.
	 */
	private boolean isAppInstalled(String sourceVlue) {
		boolean installed = false;
		PackageInfo packageInfo = null;
		try {

			packageInfo = activity.getPackageManager().getPackageInfo(
					sourceVlue, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (packageInfo != null) {
			installed = true;
		}

		return installed;
	}

	/**
	 * Installed packages start as in downloadApk; uninstalled ones open AppDetailActivity with
	 * remark as the app id.
	 */
	private void launchApp(AppLaunchInfo appLaunchInfo) {

		if (isAppInstalled(appLaunchInfo.sourceValue)) {
			if (appLaunchInfo.androidBoot.equals("0")) {

				Intent intent = activity.getPackageManager()
						.getLaunchIntentForPackage(appLaunchInfo.sourceValue);
				if (intent != null) {
					startActivity(intent);
				}

			} else {
				Intent intent = new Intent();
				ComponentName cn = new ComponentName(
						appLaunchInfo.sourceValue, appLaunchInfo.androidBoot);
				intent.setComponent(cn);
				intent.setAction("android.intent.action.VIEW");
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra("app_id", appLaunchInfo.remark);
			intent.setClass(activity, AppDetailActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_right);
		}
	}

	final void openWebView(String url, String title) {
		Intent intent = new Intent();
		intent.setClass(activity, OpenWebViewModelActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * Handed to the AppInfoAdapter that showCategories builds for the pointer panel.
	 */
	private StatusClickListener categoryClickListener = new CategoryItemClickListener(this);

	PageCallback pageUpdater=new TianyiWebCallback(this);
	/**
	 * Holds the level-4 entry most recently tapped; it is set just before showPage starts
	 * layoutTask.
	 */
	AppLaunchInfo selectedApp = null;

	/**
	 * Opens the pointer panel below row index, with its arrow aligned under the tapped item, then
	 * starts layoutTask on a new thread; index must be below pageCount.
	 */
	private void showPage(int index, View pageView) {
		screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		ImageView pointView = (ImageView) pageView
				.findViewById(R.id.tag_pointer_indicator);
		int[] pos = new int[2];
		pointView.getLocationOnScreen(pos);
		int pointViewWidth = pointView.getWidth();

		// The arrow's horizontal centre on screen: pos[0] 300 and width 40 give 320.
		int indicatorCenterOffset = (pos[0] + pointViewWidth / 2);
		// Only the chosen row's panel stays visible, so at most one panel is open at a time.
		for (int count = 0; count < pageCount; count++) {
			if (count == index) {
				pageViews[count].setVisibility(View.VISIBLE);
			} else {
				pageViews[count].setVisibility(View.GONE);
			}
		}
		LinearLayout topBlank = (LinearLayout) pageViews[index]
				.findViewById(R.id.sub_category_holder_top_blank);
		LinearLayout bottomBlank = (LinearLayout) pageViews[index]
				.findViewById(R.id.sub_category_holder_bottom_blank);
		// The left blank ends 10 px past the centre and the right blank fills the rest: on a 1080
		// px screen with centre 320, the widths are 330 and 760.
		LinearLayout.LayoutParams topLayout = new LinearLayout.LayoutParams(
				indicatorCenterOffset + 10, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams bottomLayout = new LinearLayout.LayoutParams(screenWidth
				- indicatorCenterOffset, LinearLayout.LayoutParams.MATCH_PARENT);
		topBlank.setLayoutParams(topLayout);
		bottomBlank.setLayoutParams(bottomLayout);

		new Thread(layoutTask).start();
	}

	@Override
    public void onDestroy() {
        super.onDestroy();       
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.index_category_fragment_layout,
				container, false);
		// Read here, before onStart, so initViews sees the right tabType.
		tabType=getArguments().getInt("tag");
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	
	}

}
