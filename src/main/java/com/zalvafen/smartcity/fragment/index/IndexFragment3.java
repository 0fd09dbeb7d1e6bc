/*
 * Drives a home screen fragment. On first start it builds the views, then fetches index, menu and
 * service data through Runnables on fresh threads, and applies the results on the main thread
 * through numbered messages to IndexHandler. MainActivity holds cached copies of these lists:
 * loadIndexData, loadMenuData and loadServices post the matching message straight away when a
 * cached copy exists, and start a loader thread only when it is missing. Index data feeds the
 * banner pager, the horizontal tag row and the eight-icon grid through renderAll. The banner
 * advances on a single-thread scheduled executor, which onDestroy shuts down.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeatherActivity;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;
import com.zalvafen.smartcity.api.Notice;
import com.zalvafen.smartcity.api.TipItem;
import com.zalvafen.smartcity.bean.global.AppConfig;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.index.ActionTarget;
import com.zalvafen.smartcity.bean.index.IndexAction;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.bean.index.IndexSection;
import com.zalvafen.smartcity.bean.trans.TransRecord;
import com.zalvafen.smartcity.third.xn.IconGridAdapter;
import com.zalvafen.smartcity.ui.ElasticScrollView;
import com.zalvafen.smartcity.ui.OnPositionListener;
import com.zalvafen.smartcity.ui.RealRoadInfoView;
import com.zalvafen.smartcity.ui.WrapContentGridView;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IndexFragment3 extends Fragment {
	/**
	 * Guards onStart so that view setup and the first load happen once, even when the fragment is
	 * started again.
	 */
	private Boolean started = false;
	/**
	 * Shared by all instances; when true, onResume reloads menus, index data and services once and
	 * then clears it.
	 */
	public static Boolean needRefresh = false;
	Activity activity;
	private ElasticScrollView scrollView;
	/**
	 * Position of the highlighted indicator dot; startBannerAutoScroll resets it and bannerIndex
	 * to 0.
	 */
	int dotIndex = 0;
	TextView bannerTitleView = null;
	ViewPager bannerPager = null;
	private BannerPagerAdapter bannerAdapter = null;
	String[] bannerTitles;// 广告标题
	List bannerViews;
	List indicatorDots;
	/**
	 * Filled by loadBannerData from the index data's left menus; while null, buildBannerViews
	 * hides the banner container.
	 */
	ActionTarget[] bannerData = null;
	private String[] bannerUrls;
	private LinearLayout tagLayout;
	ArrayList<IndexLeftMenuListDataStruct> menuList = null;
	ArrayList menuMaps = null;
	ArrayList<IndexLeftMenuListDataStruct> menuStructs = null;
	int bannerIndex = 0;
	/**
	 * Paired by position with menuIcons; buildGridItems reads the first eight of both arrays, so
	 * each must hold at least eight entries.
	 */
	private String[] menuLabels = { "热门活动", "热门新闻", "热门视频", "热门APP", "交通路况", "家庭账单", "金币商城", "大学时光" };
	private int[] menuIcons = { R.drawable.icon_life01, R.drawable.icon_life06,
			R.drawable.icon_life08, R.drawable.icon_life02,
			R.drawable.icon_life07, R.drawable.icon_life03,
			R.drawable.icon_life05, R.drawable.icon_life04 };
	String cityCode;
	Notice dataHelper;
	RelativeLayout contentLayout;
	private LinearLayout loadingLayout = null;
	LinearLayout containerLayout;
	LinearLayout errorLayout;
	TextView titleText;
	TextView firstValueText;
	TextView secondValueText;
	RealRoadInfoView roadInfoView;
	private int screenWidth = 0;
	IndexSection indexData = null;
	/**
	 * Entry 0 becomes true once renderAll has built the views, so onDataReady does not build them
	 * a second time.
	 */
	boolean[] loadedFlags;
	boolean pagerReady;
	Handler handler;
	ArrayList<TransRecord> recentItems;
	ArrayList<Notice> allItems;
	List<TipItem> pendingList;
	ArrayList cachedList = null;
	AppConfig configInfo = null;
	ArrayList serviceList = null;
	/**
	 * Comma-joined sortIndex values of the menus kept by the last build or filter call; each of
	 * those calls resets it first.
	 */
	public String selectedIds = "";
	/**
	 * Pipe-separated sortIndex values picked by the user; an empty string means every menu with a
	 * channel id is shown.
	 */
	public String filterIds = "";
	UserSession appGlobal;
	/**
	 * These Runnables run on new threads and report through handler, so initHandler must run
	 * before any of them starts.
	 */
	private Runnable menuLoadTask = new MenuDataLoader(this);
	public OnPositionListener textChangeListener = new IndexNavigationListener(this);
	private Runnable serviceLoadTask = new IndexConfigLoadTask(this);
	Runnable indexLoadTask = new IndexCityLoadTask(this);
	/**
	 * While false, showError swaps the content for the error layout; once true, a failed refresh
	 * leaves the content on screen.
	 */
	boolean dataLoaded = false;
	private Runnable refreshTask = new IndexExtraDataLoadTask(this);
	Runnable bannerTask = new IndexBannerLoadTask(this);
	public StatusClickListener bannerClickListener = new IndexBannerClickListener2(this);

	/**
	 * Called from IndexHandler message 3 on the main thread; each of the keys back, figure, temp,
	 * weather_bound and AQI must be present, because a missing key makes toString throw
	 * NullPointerException.
	 */
	void updateWeatherView(HashMap data) {
		// 设置背景图片
		ImageView backgroundImageView = (ImageView) rootView
				.findViewById(R.id.weather_image_background);
		String back = data.get("back").toString();
		SmartCityApplication.imageLoader.displayImage(back, backgroundImageView);
		// 设置天气图标
		String figure = data.get("figure").toString();
		ImageView figureImageView = (ImageView) rootView
				.findViewById(R.id.weather_image_figure);
		SmartCityApplication.imageLoader.displayImage(figure, figureImageView);
		// 设置气温
		TextView utView = (TextView) rootView.findViewById(R.id.weather_temp);
		String UT = data.get("temp").toString();
		utView.setText(UT);
		// 设置max min天气
		TextView weather_bound_view = (TextView) rootView
				.findViewById(R.id.weather_bound);
		String weather_bound = data.get("weather_bound").toString();
		weather_bound_view.setText(weather_bound);
		// 设置AQI
		TextView aqiView = (TextView) rootView.findViewById(R.id.weather_aqi);
		String AQI = data.get("AQI").toString();
		aqiView.setText(AQI);
	}

	/**
	 * Both branches end the scroll view's pull-to-refresh state, so a refresh gesture is closed
	 * whichever way loading ends.
	 */
	private void showLoading(boolean status) {
		if (status) {
			loadingLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		} else {
			loadingLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
		scrollView.onRefreshComplete();// 通知程序 刷新成功
	}

	/**
	 * A cached index from the activity is sent through the same message 1 that a finished fetch
	 * uses, so both paths render through one handler branch.
	 */
	final void loadIndexData() {
		indexData = ((MainActivity) activity).getIndexInfo();
		if (indexData != null) {
			Message message = handler.obtainMessage();
			message.what = 1;
			handler.sendMessage(message);
		} else {
			Thread t = new Thread(indexLoadTask);
			t.start();
		}
	}

	/**
	 * Turns menu structs into the maps the menu list uses, skipping entries whose actionId is 0,
	 * and then appends two fixed entries with ids "88" and "99", type -1 and a drawable id as
	 * image. For example, kept sortIndex values 3 and 7 give selectedIds "3,7".
	 */
	final ArrayList buildMenuMaps(ArrayList list) {
		selectedIds = "";
		ArrayList maps = new ArrayList();
		Map m = null;
		IndexLeftMenuListDataStruct leftmenu = null;
		for (int i = 0; i < list.size(); i++) {
			leftmenu = (IndexLeftMenuListDataStruct) list.get(i);
			if (leftmenu.actionId == 0) {
				continue;
			}
			m = new HashMap();

			m.put("title", leftmenu.title);
			m.put("id", leftmenu.sortIndex);
			m.put("image", leftmenu.subtitle);
			m.put("type", leftmenu.type);
			m.put("options", leftmenu.url);
			selectedIds = selectedIds + "," + leftmenu.sortIndex;
			maps.add(m);
		}
		m = new HashMap();
		m.put("title", "公务员邮箱");
		m.put("id", "88");
		m.put("type", -1);
		m.put("image", R.drawable.gwymailicon);
		m.put("options", null);
		maps.add(m);
		// 去掉开头的逗号
		if (selectedIds.length() > 0) {
			selectedIds = selectedIds.substring(1);
		}
		m = new HashMap();
		m.put("title", "定制订阅");
		m.put("id", "99");
		m.put("image", R.drawable.addnewsicon);
		m.put("type", -1);
		m.put("options", null);
		maps.add(m);
		return maps;
	}

	// 初始化控件
	private void initViews() {
		// Display width in pixels; the banner height is derived from it at 5/12 of this width.
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		initScrollView();
		// Besides wiring the weather click, this creates loadedFlags and starts bannerTask, so
		// loading begins before initLayouts and initRoadInfo run.
		initWeatherEntry();
		initLayouts();
		initRoadInfo();
	}

	/**
	 * Applies the same actionId filter as buildMenuMaps but keeps the structs themselves, and
	 * rewrites selectedIds in the same way.
	 */
	final ArrayList filterVisibleItems(ArrayList list) {
		selectedIds = "";

		ArrayList filtered = new ArrayList();
		IndexLeftMenuListDataStruct currentItem = null;
		for (int index = 0; index < list.size(); index++) {
			currentItem = (IndexLeftMenuListDataStruct) list.get(index);
			// 只显示有频道id的菜单
			if (currentItem.actionId == 0) {
				continue;
			}
			selectedIds = selectedIds + "," + currentItem.sortIndex;
			filtered.add(currentItem);
		}
		return filtered;
	}

	// 初始化滚动布局
	private void initScrollView() {
		scrollView = (ElasticScrollView) rootView
				.findViewById(R.id.fragment_root_scroll);
		LinearLayout headContentView = (LinearLayout) View.inflate(
				getActivity(), R.layout.fragment_index_head_view, null);
		scrollView.addChild(headContentView, 1);
		// Pull-to-refresh on the scroll view is handled by IndexRefreshListener.
		scrollView.setonRefreshListener(new IndexRefreshListener(this));
		tagLayout = (LinearLayout) rootView
				.findViewById(R.id.headview_container_views);
		// The banner container is registered below as a view the activity's sliding menu ignores,
		// so horizontal swipes on it are left to the banner pager.
		FrameLayout drawerLayout = (FrameLayout) rootView
				.findViewById(R.id.banner_container);
		((MainActivity) activity).slidingMenu.addIgnoredView(drawerLayout);
	}

	private void refreshData() {
		// The refresh task and loadIndexData run at the same time; the order of their results is
		// not fixed.
		Thread t = new Thread(refreshTask);
		t.start();
		loadIndexData();
	}

	// 初始道路信息
	private void initRoadInfo() {
		roadInfoView = (RealRoadInfoView) rootView
				.findViewById(R.id.real_road_view);
		titleText = (TextView) rootView.findViewById(R.id.road_status_type);
		firstValueText = (TextView) rootView.findViewById(R.id.road_status);
		secondValueText = (TextView) rootView
				.findViewById(R.id.road_status_title_text);
		// Placeholder until IndexHandler message 21 sets the road text, or message 20 shows the
		// fallback.
		roadInfoView.setText("信息加载中。。。");
		roadInfoView.setOnChangeTextListener(textChangeListener);
		roadInfoView.setOnClickListener(new IndexQuickEntryClickListener(this));
	}

	/**
	 * Initial state: content shown, loading and error layouts hidden; tapping the error layout
	 * retries through RetryClickListener3.
	 */
	private void initLayouts() {
		loadingLayout = (LinearLayout) rootView
				.findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);
		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.body_layout);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.error_layout);
		errorLayout.setClickable(true);
		errorLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setOnClickListener(new RetryClickListener3(this));
	}

	private void initWeatherEntry() {
		// Created here, before any data message can reach onDataReady, which reads entry 0.
		loadedFlags = new boolean[5];
		RelativeLayout weatherInfoLayout = (RelativeLayout) rootView
				.findViewById(R.id.weather_info_layout);
		weatherInfoLayout.setOnClickListener(new WeatherClickListener(this));
		// 天气信息
		Thread t = new Thread(bannerTask);
		t.start();
	}

	private void initHandler() {
		handler = new IndexHandler(this);
	}

	/**
	 * Reached through IndexHandler message 7, which WeatherClickListener sends.
	 */
	final void openWeather() {
		Intent intent = new Intent();
		intent.setClass(activity, LifeWeatherActivity.class);
		intent.putExtra("parent_title", "实景天气");
		startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_from_right,
				R.anim.slide_to_left);
	}

	/**
	 * Runs from IndexHandler message 1 after the index data is stored; the views are built only on
	 * the first successful delivery.
	 */
	final void onDataReady() {
		((MainActivity) activity).showRightMenuDetail();
		if (!loadedFlags[0]) {
			renderAll();
		}
	}

	final void showError() {
		if (!dataLoaded) {
			errorLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
		scrollView.onRefreshComplete();// 通知程序 刷新成功
	}

	// 初始化系列数据
	private void renderAll() {
		if (isAdded()) {
			refreshBanner();
			buildTagViews();
			initServiceGrid();
			showLoading(false);
			loadedFlags[0] = true;
		}
	}

	// 绑定服务
	private void initServiceGrid() {
		IconGridAdapter adapter = new IconGridAdapter(getActivity(),
				buildGridItems());
		WrapContentGridView gridView = (WrapContentGridView) rootView
				.findViewById(R.id.theme_icon_grid);
		gridView.setAdapter(adapter);
		EditText et = (EditText) rootView.findViewById(R.id.edit_search_text);
		ImageView iv = (ImageView) rootView.findViewById(R.id.search_button);
		iv.setOnClickListener(new SearchClickListener(this, et));
		gridView.setOnItemClickListener(new IndexMenuItemClickListener(this));
	}

	/**
	 * Each map carries "title" and "pic", the keys given to IconGridAdapter.
	 */
	private List buildGridItems() {
		List data = new ArrayList();
		for (int i = 0; i < 8; i++) {
			Map itemData = new HashMap();
			itemData.put("title", menuLabels[i]);
			itemData.put("pic", menuIcons[i]);
			data.add(itemData);
		}
		return data;
	}

	private void refreshBanner() {
		// bannerData has to be refreshed from indexData before the views are built from it.
		loadBannerData();
		buildBannerViews();
	}

	// 载入广告栏
	private void buildBannerViews() {
		FrameLayout bannerContainerLayout = (FrameLayout) rootView
				.findViewById(R.id.banner_container);
		// Height is width × 5 / 12 in integer maths; for example, 720 px wide gives 300 px.
		bannerContainerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth, screenWidth * 5 / 12));// 5:12
		if (bannerData != null) {
			bannerContainerLayout.setVisibility(View.VISIBLE);// 显示banner
			// At most four banners are shown because only four indicator dots, dot1 to dot4,
			// exist.
			int count = Math.min(bannerData.length, 4);
			bannerTitles = new String[count];
			bannerUrls = new String[count];
			for (int i = 0; i < count; i++) {
				// The target's value becomes the banner title and its name becomes the image URL.
				bannerTitles[i] = bannerData[i].value;
				bannerUrls[i] = bannerData[i].name;
			}
			// 显示的小点 动态初始化
			indicatorDots = new ArrayList();
			indicatorDots.add(rootView.findViewById(R.id.dot1));
			indicatorDots.add(rootView.findViewById(R.id.dot2));
			indicatorDots.add(rootView.findViewById(R.id.dot3));
			indicatorDots.add(rootView.findViewById(R.id.dot4));
			// banner数据为0 小圆点 不显示
			for (int i = 0; i < indicatorDots.size(); i++) {
				((View) indicatorDots.get(i)).setVisibility(View.GONE);
			}
			bannerTitleView = (TextView) rootView
					.findViewById(R.id.banner_item_title);
			// count is at least 1 here, because loadBannerData only assigns bannerData from a
			// non-empty list.
			bannerTitleView.setText(bannerTitles[0]);
			// 广告栏滑动切换
			bannerPager = (ViewPager) rootView
					.findViewById(R.id.imageCycleViewPager);
			bannerViews = new ArrayList();
			int height = screenWidth * 5 / 12;// 图片的比例
			for (int i = 0; i < bannerTitles.length; i++) {
				ImageView imageView = new ImageView(activity);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, height);
				imageView.setLayoutParams(imageLayoutParams);
				imageView.setAdjustViewBounds(true);
				// The local placeholder drawable is set only while the fragment is visible;
				// displayImage then loads the remote image into the same view.
				if (isVisible()) {
					imageView.setImageDrawable(getActivity().getResources()
							.getDrawable(R.drawable.pic2));
				} else {
					imageView.setImageDrawable(null);
				}
				SmartCityApplication.imageLoader.displayImage(bannerUrls[i], imageView);
				// Every image shares bannerClickListener, and its URL is kept as the view tag.
				imageView.setTag(bannerUrls[i]);
				imageView.setOnClickListener(this.bannerClickListener);
				bannerViews.add(imageView);
				((View) indicatorDots.get(i)).setVisibility(View.VISIBLE);
			}
			// The adapter gets the image views plus a page count of 100 per banner, for example
			// 300 for three banners.
			bannerAdapter = new BannerPagerAdapter(bannerViews,
					bannerTitles.length * 100);
			bannerPager.setAdapter(bannerAdapter);
			bannerPager.setOnPageChangeListener(new IndexPageChangeListener(
					this));
			bannerPager.setOnClickListener(bannerClickListener);
			pagerReady = true;
			startBannerAutoScroll();
		} else {// 不显示banner
			bannerContainerLayout.setVisibility(View.GONE);
		}
	}

	// 初始化服务菜单的banner
	private void loadBannerData() {
		if (indexData == null) {
			return;
		}
		List list = indexData.getLeftMenus();
		if (list == null || list.size() == 0) {
			return;
		}
		// 生成banner元组
		bannerData = new ActionTarget[list.size()];
		for (int i = 0; i < list.size(); i++) {
			bannerData[i] = (ActionTarget) list.get(i);
		}
	}

	// 装配横向滚动
	private void buildTagViews() {
		tagLayout = (LinearLayout) rootView
				.findViewById(R.id.headview_container_views);
		List list = indexData.getHeaderItems();
		if (list == null || list.size() <= 0) {
			return;
		}
		tagLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			TextView tagName = new TextView(this.activity);
			IndexAction action = (IndexAction) list.get(i);
			String label = action.title;
			// The tag holds the item's position in the header list.
			tagName.setTag(i);
			// The code packs one channel per byte: 1193046 (0x123456) gives 18, 52 and 86, and the
			// first of these is passed as the red argument of Color.argb.
			int green = action.code / 65536;
			int red = (action.code % 65536) / 256;
			int blue = action.code % 256;
			tagName.setTextColor(Color.argb(255, green, red, blue));
			// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 14 sp.
			tagName.setTextSize(2, 14.0f);
			tagName.setSingleLine(true);
			tagName.setBackgroundResource(R.drawable.blue_round_selector);
			tagName.setPadding(dipToPx(this.activity, 9.0f),
					dipToPx(this.activity, 10.0f),
					dipToPx(this.activity, 9.0f),
					dipToPx(this.activity, 10.0f));
			// The title can carry HTML markup, which is rendered as styled text.
			tagName.setText(Html.fromHtml(label));
			tagName.setOnClickListener(new IndexModuleClickListener(this));
			tagLayout.addView(tagName);
		}
	}

	// 开始滚动广告
	private void startBannerAutoScroll() {
		// Each start returns to the first page with only the first dot highlighted.
		bannerPager.setCurrentItem(0);
		// 轮播的背景要重置
		for (int i = 0; i < indicatorDots.size(); i++) {
			((View) indicatorDots.get(i))
					.setBackgroundResource(R.drawable.gray_dot_background);
		}
		dotIndex = 0;
		bannerIndex = 0;
		// 默认第一个是蓝色背景
		((View) indicatorDots.get(dotIndex))
				.setBackgroundResource(R.drawable.blue_dot_background);
		// First automatic advance after 5 seconds, then one every 10 seconds.
		autoScroller = Executors.newSingleThreadScheduledExecutor();
		autoScroller.scheduleAtFixedRate(new IndexAutoScrollTask(this), 5L, 10L,
				TimeUnit.SECONDS);
	}

	private ScheduledExecutorService autoScroller = null;

	/**
	 * shutdownNow interrupts a running tick; clearing the field makes a second call do nothing.
	 */
	private void stopAutoScroll() {
		if (autoScroller != null) {
			autoScroller.shutdownNow();
			autoScroller = null;
		}
	}

	/**
	 * Replaces the schedule, so the next automatic advance comes 5 seconds after this call instead
	 * of on the old timing.
	 */
	final void restartAutoScroll() {
		if (autoScroller != null) {
			autoScroller.shutdownNow();
			autoScroller = null;
		}
		autoScroller = Executors.newSingleThreadScheduledExecutor();
		autoScroller.scheduleAtFixedRate(new IndexAutoScrollTask(this), 5L, 10L,
				TimeUnit.SECONDS);
	}

	/**
	 * Rounds to the nearest pixel: at density 2.0, 9 dp gives 0.5 + 18 = 18.5, which truncates to
	 * 18.
	 */
	public int dipToPx(Context context, float f) {
		return (int) (0.5F + f
				* context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Follows the same pattern as loadIndexData, with message 11 for services.
	 */
	public void loadServices() {
		serviceList = ((MainActivity) activity).getMenuList();
		if (serviceList != null) {
			Message message = handler.obtainMessage();
			message.what = 11;
			handler.sendMessage(message);
		} else {
			Thread t = new Thread(serviceLoadTask);
			t.start();
		}
	}

	/**
	 * Stores a non-null list without posting a message; a null list starts a fetch instead.
	 */
	public void setServiceList(ArrayList data) {
		if (data != null) {
			serviceList = data;
			return;
		}
		Thread t = new Thread(serviceLoadTask);
		t.start();
	}

	/**
	 * 设置菜单数据，为空时重新加载
	 */
	public void setMenuData(ArrayList ma, String i, String c) {
		if (ma != null) {
			menuList = ma;
			selectedIds = i;
			filterIds = c;
			// An empty filter keeps every menu that has a channel id; otherwise only the ids
			// listed in filterIds are kept. Both branches pass the new selectedIds to the
			// activity.
			if (filterIds.equals("")) {
				menuMaps = this.buildMenuMaps(menuList);
				menuStructs = this.filterVisibleItems(menuList);
				((MainActivity) activity).pendingTag = selectedIds;
			} else {
				menuMaps = this.buildFilteredMenuMaps(menuList);
				menuStructs = this.filterMenuItems(menuList);
				((MainActivity) activity).pendingTag = selectedIds;
			}
		} else {
			Thread t = new Thread(menuLoadTask);
			t.start();
		}
	}

	/**
	 * With filterIds "3|7|9", menus with sortIndex 3 and 7 are kept and 5 is skipped; selectedIds
	 * becomes "3,7" when no menu has 9. The same two fixed entries as in buildMenuMaps are
	 * appended.
	 */
	public ArrayList buildFilteredMenuMaps(ArrayList list) {
		selectedIds = "";
		// 获取用户配置频道
		String[] selected = filterIds.split("\\u007C");
		boolean mark = false;
		ArrayList maps = new ArrayList();
		Map m = null;
		IndexLeftMenuListDataStruct leftmenu = null;
		for (int i = 0; i < list.size(); i++) {
			leftmenu = (IndexLeftMenuListDataStruct) list.get(i);
			if (leftmenu.actionId == 0) {
				continue;
			}
			// 只显示已配菜单
			int key = leftmenu.sortIndex;
			mark = false;
			for (int j = 0; j < selected.length; j++) {
				// Compared as strings, so an id written as "07" does not match sortIndex 7.
				if (selected[j].equals(key + "")) {
					mark = true;
					break;
				}
			}
			if (!mark) {
				continue;
			}
			m = new HashMap();
			m.put("title", leftmenu.title);
			m.put("id", leftmenu.sortIndex);
			m.put("image", leftmenu.subtitle);
			m.put("type", leftmenu.type);
			m.put("options", leftmenu.url);
			selectedIds = selectedIds + "," + leftmenu.sortIndex;
			maps.add(m);
		}
		m = new HashMap();
		m.put("title", "公务员邮箱");
		m.put("id", "88");
		m.put("type", -1);
		m.put("image", R.drawable.gwymailicon);
		m.put("options", null);
		maps.add(m);
		// 去掉开头的逗号
		if (selectedIds.length() > 0) {
			selectedIds = selectedIds.substring(1);
		}
		m = new HashMap();
		m.put("title", "定制订阅");
		m.put("id", "99");
		m.put("image", R.drawable.addnewsicon);
		m.put("type", -1);
		maps.add(m);
		return maps;
	}

	/**
	 * A cached list is handled through message 5, just as a fresh fetch from MenuDataLoader is.
	 */
	public void loadMenuData() {
		menuList = ((MainActivity) activity).getNewsList();
		if (menuList != null) {
			Message message = handler.obtainMessage();
			message.what = 5;
			handler.sendMessage(message);
		} else {
			Thread t = new Thread(menuLoadTask);
			t.start();
		}
	}

	/**
	 * 筛选出可以显示的菜单
	 */
	public ArrayList filterMenuItems(ArrayList list) {
		selectedIds = "";
		// Uses the same pipe split and actionId rule as buildFilteredMenuMaps, so both methods
		// keep the same menus and leave the same selectedIds.
		String[] ids = filterIds.split("\\u007C");
		boolean matched = false;
		ArrayList filtered = new ArrayList();
		IndexLeftMenuListDataStruct currentItem = null;
		for (int index = 0; index < list.size(); index++) {
			currentItem = (IndexLeftMenuListDataStruct) list.get(index);
			// 只显示有频道id的菜单
			if (currentItem.actionId == 0) {
				continue;
			}
			int position = currentItem.sortIndex;
			matched = false;
			for (String string : ids) {
				if (string.equals(position + "")) {
					matched = true;
					break;
				}
			}
			if (!matched) {
				continue;
			}
			selectedIds = selectedIds + "," + currentItem.sortIndex;
			filtered.add(currentItem);
		}
		return filtered;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 is Activity.RESULT_CANCELED, so a cancelled screen changes nothing.
		if (0 == resultCode)
			return;
		switch (requestCode) {
		case 7:
			// A null MenuStatus clears the activity's cached list, so loadMenuData fetches again,
			// and MenuDataLoader resets filterIds to empty before it posts message 5.
			filterIds = data.getStringExtra("MenuStatus");
			if (filterIds == null) {
				((MainActivity) activity).clearNewsList();
			}
			this.loadMenuData();
			break;
		case 99:
			Toast.makeText(activity, "下载天翼数据异常！", 2000).show();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in rootView for every later findViewById.
		return this.rootView = inflater.inflate(
				R.layout.fragment_index_layout, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the banner executor and the road text scrolling once the fragment is destroyed.
		this.stopAutoScroll();
		if (this.roadInfoView != null) {
			this.roadInfoView.stopScroll();
		}
		if (this.containerLayout != null) {
			this.containerLayout.removeAllViews();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// When set, it slides the activity's menu and restarts the three loaders, each on its own
		// thread, then clears the flag so it happens once.
		if (IndexFragment3.needRefresh.booleanValue()) {
			((MainActivity) activity).toggleMenu();
			// 更新频道菜单和定制频道
			Thread menuThread = new Thread(menuLoadTask);
			menuThread.start();
			Thread indexThread = new Thread(indexLoadTask);
			indexThread.start();
			Thread serviceThread = new Thread(serviceLoadTask);
			serviceThread.start();
			needRefresh = false;
		}
	}

	View rootView;

	@Override
	public void onStart() {
		super.onStart();
		if (!started) {
			// activity and cityCode must be set, and the handler created, before initViews and
			// refreshData run, because loadIndexData can post a message at once.
			activity = getActivity();
			appGlobal = UserSession.getInstance();
			cityCode = appGlobal.getCityName();
			initHandler();
			initViews();
			refreshData();
			started = true;
		}
	}
}
