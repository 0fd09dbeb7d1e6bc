/*
 * Builds a home-screen fragment from one IndexSection: a banner carousel, tag chips, three grid
 * rows, several news and article lists, a video grid, and entry and shop grids, plus the left-menu
 * row lists. Index data and menu lists come either from the hosting MainActivity's cache, in which
 * case a numbered message is posted to the IndexMessageHandler2 created in initHandler, or from
 * Runnable loaders that wrap this fragment and are started on new threads. Every section follows
 * one pattern: a build method turns model items into key-to-value maps, and an update method hides
 * the section when the result is null or empty or binds it to an adapter. refreshAll runs
 * firstLoad once and reloadAll afterwards, using sectionLoaded[0] to choose. Banner auto-advance
 * runs on a single-thread scheduled executor that is shut down before each rebuild and in
 * onDestroy.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeatherActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;
import com.zalvafen.smartcity.adapter.MapBindingAdapter;
import com.zalvafen.smartcity.adapter.NewsSummaryAdapter;
import com.zalvafen.smartcity.adapter.ThumbGridAdapter;
import com.zalvafen.smartcity.api.Notice;
import com.zalvafen.smartcity.api.TipItem;
import com.zalvafen.smartcity.bean.global.AppConfig;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.index.ActionTarget;
import com.zalvafen.smartcity.bean.index.ArticleItem;
import com.zalvafen.smartcity.bean.index.ConfigItem;
import com.zalvafen.smartcity.bean.index.ContentItem;
import com.zalvafen.smartcity.bean.index.DurationItem;
import com.zalvafen.smartcity.bean.index.IndexAction;
import com.zalvafen.smartcity.bean.index.IndexEntry;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.bean.index.IndexSection;
import com.zalvafen.smartcity.bean.index.ShopItem;
import com.zalvafen.smartcity.bean.index.TimestampedItem;
import com.zalvafen.smartcity.bean.index.TopicItem;
import com.zalvafen.smartcity.bean.trans.TransRecord;
import com.zalvafen.smartcity.ui.ElasticScrollView;
import com.zalvafen.smartcity.ui.LinearLayoutForListView;
import com.zalvafen.smartcity.ui.OnPositionListener;
import com.zalvafen.smartcity.ui.RealRoadInfoView;
import com.zalvafen.smartcity.ui.WrapContentGridView;
import com.zalvafen.smartcity.utils.NewsHistory;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Views are built only after the first onStart, so most fields stay null until then. Any method
 * that reaches indexData, sectionLoaded, uiHandler or the layouts must run after that call.
 */
public class IndexFragment2 extends Fragment {
	
	/**
	 * Static, so every instance shares it. onResume acts on it once and sets it back to false, so
	 * setting it to true causes one reload of menus, city data and navigation on the next resume.
	 */
	public static Boolean needRefresh = false;
	String newsSectionTitle;
	String articleSectionTitle;
	String extraTitle;
	String transportSectionTitle;
	String videoSectionTitle;
	String collegeSectionTitle;
	String serviceSectionTitle;
	String entrySectionTitle;
	
	String cityName;
	/**
	 * Allocated with five slots in initBannerSection. Slot 0 becomes true at the end of firstLoad
	 * and steers refreshAll to reloadAll; setCity clears only slots 1 to 3.
	 */
	boolean[] sectionLoaded;

	List<TipItem> cachedList;
	RealRoadInfoView roadInfoView;

	TextView titleView = null;
	private LinearLayoutForListView articleListView;
	private LinearLayoutForListView newsListView;

	/**
	 * Set from getActivity() in the first onStart. Every adapter, intent and MainActivity cast in
	 * this class goes through it, so those paths need onStart to have run.
	 */
	Activity hostActivity;

	ArrayList<TransRecord> menuItems;

	ArrayList<Notice> leftMenuItems;

	/**
	 * Guards onStart so setup runs once per instance, although onStart repeats each time the
	 * fragment comes back into view.
	 */
	private Boolean started = false;

	View rootView;
	ViewPager bannerPager;
	private BannerPagerAdapter bannerAdapter;
	List pageViews;
	String[] imageTitles;
	private String[] imageUrls;
	/**
	 * Banner models copied from indexData.getLeftMenus(). loadBannerItems replaces this array only
	 * when that list has entries, so once assigned it is never empty.
	 */
	ActionTarget[] bannerItems;
	/**
	 * Single-thread executor for the banner auto-advance, and null when stopped. startBannerScroll
	 * creates a new one without stopping the old one, which is why setupBanner and
	 * restartBannerScroll shut the previous executor down first.
	 */
	private ScheduledExecutorService bannerScheduler;
	/**
	 * Reset to 0, together with bannerIndex, whenever startBannerScroll runs.
	 */
	int currentPage;
	private RelativeLayout shortcutLayout1;
	private RelativeLayout shortcutLayout2;
	private RelativeLayout shortcutLayout3;
	private LinearLayout wuhanShortcutLayout;
	private LinearLayout otherCityLayout;
	private ImageView reportImage;
	private TextView reportText;
	private LinearLayout contentLayout;
	RelativeLayout emptyLayout;
	LinearLayout errorLayout;
	private ElasticScrollView refreshScrollView;

	private int screenWidth;
	private MapBindingAdapter newsAdapter;
	List newsList;
	private NewsSummaryAdapter articleAdapter;
	List articleList;

	private NewsSummaryAdapter secondNewsAdapter;
	List secondNewsList;
	private NewsSummaryAdapter thirdNewsAdapter;
	List thirdNewsList;
	private NewsSummaryAdapter fourthNewsAdapter;
	List fourthNewsList;

	private ThumbGridAdapter videoAdapter;
	List videoList;

	private ThumbGridAdapter collegeAdapter;

	private List pendingList;
	private Boolean pendingFlag;
	/**
	 * The four dot indicators, created once in buildBanner. setupBanner reuses them, and its null
	 * check on this list decides whether a full build is still needed.
	 */
	List indicatorViews;
	/**
	 * The data every build method reads. It is taken from MainActivity.getIndexInfo() in
	 * loadMenuData, or cityTask is started on a new thread when the activity has none. The section
	 * methods assume it is non-null.
	 */
	IndexSection indexData;
	String weatherTitle;
	ArrayList dataList;
	AppConfig appConfig;
	ArrayList navList;
	Notice preferenceHelper;
	/**
	 * Comma-joined sortIndex values of the entries kept by the last menu builder. Every builder
	 * resets it to empty before appending.
	 */
	public String menuIds;
	/**
	 * Vertical-bar separated menu ids such as "3|7". An empty value means no filter, and it
	 * decides which pair of menu builders setData uses.
	 */
	public String menuFilter;
	private Runnable menuRefreshTask;
	private Runnable navigationTask;
	/**
	 * Created in initHandler. loadMenuData, loadNavigation and loadLeftMenu post message codes 1,
	 * 11 and 5 to it when MainActivity already holds the data.
	 */
	Handler uiHandler;
	Runnable cityTask;
	/**
	 * Becomes true at the end of buildBanner, once the pager has its adapter.
	 */
	boolean viewsReady;
	/**
	 * Read only by finishRefresh, where it decides whether the error layout replaces the empty
	 * layout.
	 */
	boolean networkError;
	private Runnable backgroundTask;
	UserSession userSession;

	TextView roadTextView1;
	TextView roadTextView2;
	TextView roadTextView3;

	/**
	 * IndexItemNavigator built around this fragment and attached as the road info view's
	 * text-change listener in initRoadInfo.
	 */
	public OnPositionListener roadTextListener;
	LinearLayout container;
	/**
	 * Raw menu structs from MainActivity or setData. menuList holds the display map rows built
	 * from them and filteredMenuList the kept structs; setData rebuilds both together.
	 */
	ArrayList sourceMenuList;
	ArrayList menuList;
	ArrayList filteredMenuList;
	private LinearLayoutForListView secondNewsListView;
	private LinearLayoutForListView thirdNewsListView;
	private LinearLayoutForListView fourthNewsListView;
	Runnable bannerLoadTask;
	private LinearLayout tagLayout;
	public StatusClickListener imageClickHandler;
	int bannerIndex;

	/**
	 * Only presets fields and wraps this fragment in loader Runnables and listeners. No view is
	 * touched here, because view setup waits for onStart.
	 */
	public IndexFragment2() {
		super();
		started = false;
		pendingFlag = false;
		currentPage = 0;
		titleView = null;
		bannerPager = null;
		bannerAdapter = null;
		bannerItems = null;
		bannerScheduler = null;
		sourceMenuList = null;
		menuList = null;
		filteredMenuList = null;
		bannerIndex = 0;
		contentLayout = null;
		screenWidth = 0;
		newsAdapter = null;
		newsList = null;
		articleAdapter = null;
		articleList = null;
		secondNewsAdapter = null;
		secondNewsList = null;
		thirdNewsAdapter = null;
		thirdNewsList = null;
		fourthNewsAdapter = null;
		fourthNewsList = null;
		videoAdapter = null;
		videoList = null;
		collegeAdapter = null;
		pendingList = null;
		indexData = null;
		dataList = null;
		appConfig = null;
		navList = null;
		menuIds = "";
		menuFilter = "";
		// Each task object here is reused for every new Thread that is started with it later,
		// rather than being created again per start.
		menuRefreshTask = new ServiceDataLoader(this);
		navigationTask = new LeftMenuLoadRunnable(this);
		cityTask = new IndexDataLoader(this);
		networkError = false;
		backgroundTask = new IndexMenuLoader(this);
		roadTextListener = new IndexItemNavigator(this);
		bannerLoadTask = new LoadCityMapTask(this);
		imageClickHandler = new IndexBannerClickListener(this);
	}

	/**
	 * Builds the footer entry grid. Cells are square at one eighth of the screen width, for
	 * example 135 by 135 pixels on a 1080-pixel screen. The click listener receives the same row
	 * list the adapter shows, so positions line up.
	 */
	private void updateEntries() {
		List list = buildEntryList();
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.quick_access_layout);
		if (list == null) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			int itemWidth = screenWidth * 1 / 8;
			int itemHeight = screenWidth * 1 / 8;
			ThumbGridAdapter gridAdapter = new ThumbGridAdapter(hostActivity, itemWidth, itemHeight, R.layout.bin_index_grid, list, new String[] { "entry_thumb", "entry_title" }, new int[] {
					R.id.index_grid_icon, R.id.index_grid_text }, 1, R.drawable.rectangle_bound);
			WrapContentGridView view = (WrapContentGridView) rootView.findViewById(R.id.quick_access_grid);
			view.setOnItemClickListener(new LeftMenuItemClickListener(this, list));
			view.setAdapter(gridAdapter);
		}
	}


	/**
	 * Maps the tab items to shop_thumb, shop_title and shop_id. It returns null rather than an
	 * empty list when there are none, and updateShops uses that null to hide the section.
	 */
	private List buildShopList() {
		List rows = new ArrayList();
		List items = indexData.getTabs();
		if (items == null || items.size() == 0)
			return null;
		for (int i = 0; i < items.size(); i++) {
			ShopItem shopItem = (ShopItem) items.get(i);
			Map map = new HashMap();
			map.put("shop_thumb", shopItem.thumb);
			map.put("shop_title", shopItem.title);
			map.put("shop_id", shopItem.id);
			rows.add(map);
		}

		return rows;
	}

	/**
	 * Shop cells are a quarter of the width by three sixteenths of it. On 1080 pixels that gives
	 * 270 by 202, since 3240 divided by 16 truncates from 202.5.
	 */
	private void updateShops() {
		List list = buildShopList();
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.merchant_layout);
		if (list == null) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			TextView view = (TextView) rootView.findViewById(R.id.merchant_title_text);
			view.setText(indexData.tabsTitle);
			TextView moreView = (TextView) rootView.findViewById(R.id.merchant_right_button);
			moreView.setOnClickListener(new PoiMapClickListener(this));
			int itemWidth = screenWidth * 1 / 4;
			int itemHeight = screenWidth * 3 / 16;
			ThumbGridAdapter gridAdapter = new ThumbGridAdapter(hostActivity, itemWidth, itemHeight, R.layout.bin_index_grid, list, new String[] { "shop_thumb", "shop_title" }, new int[] {
					R.id.index_grid_icon, R.id.index_grid_text }, 1, R.drawable.rectangle_bound);
			WrapContentGridView merchantGrid = (WrapContentGridView) rootView.findViewById(R.id.merchant_list_grid);
			merchantGrid.setOnItemClickListener(new MerchantItemClickListener(this, list));
			merchantGrid.setAdapter(gridAdapter);
		}
	}

	/**
	 * The title is replaced only when middleTitle is non-null, so a null keeps the previous text.
	 * The more button is wired on every call.
	 */
	private void updateTransportSection() {
		TextView view = (TextView) rootView.findViewById(R.id.transport_title_text);
		if (indexData.middleTitle != null)
			view.setText(indexData.middleTitle);
		TextView moreView = (TextView) rootView.findViewById(R.id.transport_right_button);
		moreView.setOnClickListener(new TransMainClickListener(this));
		List list = buildTransportList();
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.transport_list_layout);
		if (list == null || list.size() == 0) {
			layout.setVisibility(View.GONE);
			return;
		} else {
			layout.setVisibility(View.GONE);
			return;
		}
	}

	/**
	 * Maps middle-menu items to trans_id, trans_thumb and trans_title, and returns null for a
	 * missing or empty list.
	 */
	private List buildTransportList() {
		List rows = new ArrayList();
		List items = indexData.getMiddleMenus();
		if (items == null || items.size() == 0)
			return null;
		for (int i = 0; i < items.size(); i++) {
			TopicItem topicItem = (TopicItem) items.get(i);
			Map map = new HashMap();
			map.put("trans_id", topicItem.id);
			map.put("trans_thumb", topicItem.thumb);
			map.put("trans_title", topicItem.title);
			rows.add(map);
		}

		return rows;
	}

	/**
	 * Builds one map per banner item, in source order, under the news_* keys that the
	 * MapBindingAdapter in updateNews binds to its four views. Returns null when there are no
	 * items.
	 */
	private List buildNewsList() {
		List rows = new ArrayList();
		List items = indexData.getBanners();
		if (items == null || items.size() == 0)
			return null;
		for (int i = 0; i < items.size(); i++) {
			TimestampedItem item = (TimestampedItem) items.get(i);
			Map map = new HashMap();
			map.put("news_main_title", item.title);
			map.put("news_second_title", item.subtitle);
			map.put("news_time", item.timeText);
			map.put("news_image", item.author);
			map.put("news_id", item.code);
			rows.add(map);
		}

		return rows;
	}

	/**
	 * The title and header-button text are set before the list is built; the title keeps its old
	 * text when bannersTitle is null.
	 */
	private void updateNews() {
		TextView view = (TextView) rootView.findViewById(R.id.news_second_title_text);
		if (indexData.bannersTitle != null)
			view.setText(indexData.bannersTitle);
		Button button = (Button) rootView.findViewById(R.id.news_second_right_button);
		button.setText(indexData.getHeaderText());
		button.setOnClickListener(new OpenWebClickListener(this));
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.news_second_layout);
		newsListView = (LinearLayoutForListView) rootView.findViewById(R.id.news_second_list);
		// The list view is found again and emptied on every call, so a refresh replaces the rows
		// instead of adding them below the old ones.
		newsListView.removeAllViews();
		newsList = buildNewsList();
		if (newsList == null || newsList.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			newsAdapter = new MapBindingAdapter(hostActivity, newsList, R.layout.index_news_second_item, new String[] { "news_main_title", "news_second_title", "news_time", "news_image" },
					new int[] { R.id.news_second_main_title_text, R.id.news_second_second_title_text, R.id.news_second_time_text, R.id.news_second_image }, screenWidth,
					R.id.news_second_image, true, 0, null);
			newsListView.setOnclickLinstener(new NewsCategory2ClickListener(this));
			newsListView.setAdapter(newsAdapter);
		}
	}

	/**
	 * Returns an empty list, not null, when getQuickLinks() is empty; updateArticles treats both
	 * the same way. news_read is checked per id in NewsHistory at build time, so items marked
	 * through applyTextColors show as read after the next rebuild.
	 */
	private List buildArticleList() {
		List rows = new ArrayList();
		List items = indexData.getQuickLinks();
		if (items == null)
			return null;
		for (int i = 0; i < items.size(); i++) {
			ContentItem contentItem = (ContentItem) items.get(i);
			Map map = new HashMap();
			map.put("type", contentItem.type);
			map.put("news_main_title", contentItem.title);
			map.put("news_second_title", contentItem.subtitle);
			map.put("news_time", contentItem.time);
			map.put("news_image", contentItem.image);
			map.put("news_cat_id", contentItem.categoryId);
			map.put("news_id", contentItem.id);
			map.put("news_read", NewsHistory.isRecorded(contentItem.id));
			rows.add(map);
		}

		return rows;
	}


	private void updateArticles() {
		TextView view = (TextView) rootView.findViewById(R.id.article_second_title_text);
		reportImage = (ImageView) rootView.findViewById(R.id.city_switch_second_image1);
		reportText = (TextView) rootView.findViewById(R.id.city_switch_second_button2);
		// Each of the two report views gets its own instance of the same listener class, so a tap
		// on either view acts alike.
		reportImage.setOnClickListener(new CitySwitchLeftClickListener(this));
		reportText.setOnClickListener(new CitySwitchLeftClickListener(this));
		if (indexData.quickLinksTitle != null) {
			view.setText(indexData.quickLinksTitle);
			// The report views are shown only when cityName equals this escaped literal. Their
			// visibility changes only when quickLinksTitle is non-null, and cityName must be
			// non-null because equals is called on it.
			if (cityName.equals("\u54B8\u5B81\u5E02")) {
				reportImage.setVisibility(View.VISIBLE);
				reportText.setVisibility(View.VISIBLE);
			} else {
				reportImage.setVisibility(View.GONE);
				reportText.setVisibility(View.GONE);
			}
		}
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.article_layout);
		articleListView = (LinearLayoutForListView) rootView.findViewById(R.id.article_list);
		articleListView.removeAllViews();
		articleList = buildArticleList();
		if (articleList == null || articleList.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			articleAdapter = new NewsSummaryAdapter(hostActivity, articleList, R.layout.index_news_second_item, screenWidth);
			articleListView.setOnclickLinstener(new NewsItemClickListener(this));
			articleListView.setAdapter(articleAdapter);
		}
	}

	/**
	 * Rebuilds the section in full. refreshSecondNews, refreshThirdNews and refreshFourthNews do
	 * the same for their own sections.
	 */
	private void refreshArticles() {
		updateArticles();
	}

	/**
	 * Hot items become the same news_* rows as in the article builder, without the type key.
	 * Returns null only when getHotItems() itself is null.
	 */
	private List buildSecondNewsList() {
		List rows = new ArrayList();
		List items = indexData.getHotItems();
		if (items == null)
			return null;
		for (int i = 0; i < items.size(); i++) {
			ArticleItem articleItem = (ArticleItem) items.get(i);
			Map map = new HashMap();
			map.put("news_main_title", articleItem.title);
			map.put("news_second_title", articleItem.subtitle);
			map.put("news_time", articleItem.time);
			map.put("news_image", articleItem.image);
			map.put("news_cat_id", articleItem.categoryId);
			map.put("news_id", articleItem.id);
			map.put("news_read", NewsHistory.isRecorded(articleItem.id));
			rows.add(map);
		}

		return rows;
	}

	/**
	 * Uses the first-item row layout, as the fourth list does. The third list and the articles use
	 * the second-item layout.
	 */
	private void updateSecondNews() {
		TextView view = (TextView) rootView.findViewById(R.id.second_news_second_title_text);
		if (indexData.hotTitle != null)
			view.setText(indexData.hotTitle);
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.second_news_second_layout);
		secondNewsListView = (LinearLayoutForListView) rootView.findViewById(R.id.second_news_second_list);
		secondNewsListView.removeAllViews();
		secondNewsList = buildSecondNewsList();
		if (secondNewsList == null || secondNewsList.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			secondNewsAdapter = new NewsSummaryAdapter(hostActivity, secondNewsList, R.layout.index_news_first_item, screenWidth);
			secondNewsListView.setOnclickLinstener(new NewsCategory3ClickListener(this));
			secondNewsListView.setAdapter(secondNewsAdapter);
		}
	}

	private void refreshSecondNews() {
		updateSecondNews();
	}

	/**
	 * Same row shape as buildSecondNewsList, taken from getServices().
	 */
	private List buildThirdNewsList() {
		List rows = new ArrayList();
		List items = indexData.getServices();
		if (items == null)
			return null;
		for (int i = 0; i < items.size(); i++) {
			ArticleItem articleItem = (ArticleItem) items.get(i);
			Map map = new HashMap();
			map.put("news_main_title", articleItem.title);
			map.put("news_second_title", articleItem.subtitle);
			map.put("news_time", articleItem.time);
			map.put("news_image", articleItem.image);
			map.put("news_cat_id", articleItem.categoryId);
			map.put("news_id", articleItem.id);
			map.put("news_read", NewsHistory.isRecorded(articleItem.id));
			rows.add(map);
		}

		return rows;
	}

	private void updateThirdNews() {
		TextView view = (TextView) rootView.findViewById(R.id.third_news_second_title_text);
		if (indexData.servicesTitle != null)
			view.setText(indexData.servicesTitle);
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.third_news_second_layout);
		thirdNewsListView = (LinearLayoutForListView) rootView.findViewById(R.id.third_news_second_list);
		thirdNewsListView.removeAllViews();
		thirdNewsList = buildThirdNewsList();
		if (thirdNewsList == null || thirdNewsList.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			thirdNewsAdapter = new NewsSummaryAdapter(hostActivity, thirdNewsList, R.layout.index_news_second_item, screenWidth);
			thirdNewsListView.setOnclickLinstener(new NewsCategory4ClickListener(this));
			thirdNewsListView.setAdapter(thirdNewsAdapter);
		}
	}

	private void refreshThirdNews() {
		updateThirdNews();
	}

	/**
	 * Same row shape, taken from getNotices(). An empty notices list gives an empty row list,
	 * which updateFourthNews hides.
	 */
	private List buildFourthNewsList() {
		List rows = new ArrayList();
		List items = indexData.getNotices();
		if (items == null)
			return null;
		for (int i = 0; i < items.size(); i++) {
			ArticleItem articleItem = (ArticleItem) items.get(i);
			Map map = new HashMap();
			map.put("news_main_title", articleItem.title);
			map.put("news_second_title", articleItem.subtitle);
			map.put("news_time", articleItem.time);
			map.put("news_image", articleItem.image);
			map.put("news_cat_id", articleItem.categoryId);
			map.put("news_id", articleItem.id);
			map.put("news_read", NewsHistory.isRecorded(articleItem.id));
			rows.add(map);
		}

		return rows;
	}

	private void updateFourthNews() {
		TextView view = (TextView) rootView.findViewById(R.id.fourth_news_second_title_text);
		if (indexData.noticesTitle != null)
			view.setText(indexData.noticesTitle);
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.fourth_news_second_layout);
		fourthNewsListView = (LinearLayoutForListView) rootView.findViewById(R.id.fourth_news_second_list);
		fourthNewsListView.removeAllViews();
		fourthNewsList = buildFourthNewsList();
		if (fourthNewsList == null || fourthNewsList.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			fourthNewsAdapter = new NewsSummaryAdapter(hostActivity, fourthNewsList, R.layout.index_news_first_item, screenWidth);
			fourthNewsListView.setOnclickLinstener(new NewsCategory5ClickListener(this));
			fourthNewsListView.setAdapter(fourthNewsAdapter);
		}
	}

	private void refreshFourthNews() {
		updateFourthNews();
	}

	/**
	 * Maps promotion items to video_* keys. Each call returns a new list, which is why
	 * updateVideos also builds a new videoAdapter.
	 */
	private List buildVideoList() {
		List rows = new ArrayList();
		List items = indexData.getPromotions();
		if (items == null)
			return null;
		for (int i = 0; i < items.size(); i++) {
			DurationItem durationItem = (DurationItem) items.get(i);
			Map map = new HashMap();
			map.put("video_id", durationItem.id);
			map.put("video_title", durationItem.cover);
			map.put("video_duration", durationItem.duration);
			map.put("video_preview", durationItem.author);
			map.put("video_url", durationItem.name);
			rows.add(map);
		}

		return rows;
	}
	/**
	 * Refills the existing videoList in place from getPromotions() and reports whether it did.
	 * When promotions is null the old rows stay and false is returned, so refreshVideoSection
	 * skips notifyDataSetChanged. The list cleared here is the same object that updateVideos
	 * passed to videoAdapter.
	 */
	private boolean refreshVideoData() {
		boolean result = false;
		List promotions = indexData.getPromotions();
		if (promotions != null) {
			videoList.clear();
			for (int i = 0; i < promotions.size(); i++) {
				DurationItem durationItem = (DurationItem) promotions.get(i);
				Map map = new HashMap();
				map.put("video_id", durationItem.id);
				map.put("video_title", durationItem.cover);
				map.put("video_duration", durationItem.duration);
				map.put("video_preview", durationItem.author);
				map.put("video_url", durationItem.name);
				videoList.add(map);				
			}
			result = true;
		}
		return result;
	}
	/**
	 * Video cells are one third of the width by one quarter of it, for example 360 by 270 on a
	 * 1080-pixel screen.
	 */
	private void updateVideos() {
		videoList = buildVideoList();
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.video_layout);
		if (videoList == null || videoList.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			int itemWidth = screenWidth * 1 / 3;
			int itemHeight = screenWidth * 1 / 4;
			videoAdapter = new ThumbGridAdapter(hostActivity, itemWidth, itemHeight, R.layout.index_video_item, videoList, new String[] { "video_title", "video_duration", "video_preview", "video_url" },
					new int[] { R.id.video_title, R.id.video_duration, R.id.video_preview, R.id.video_url }, 0, R.drawable.rectangle_bound);
			GridView gridView = (GridView) rootView.findViewById(R.id.video_grid);
			gridView.setOnItemClickListener(new VideoItemClickListener(this));
			gridView.setAdapter(videoAdapter);
		}
	}
	private void refreshVideoSection() {
		// Looked up again only if still null. The city branch below also needs otherCityLayout,
		// which initViews assigns; firstLoad runs initViews before sectionLoaded[0] lets reloadAll
		// reach this method.
		if (wuhanShortcutLayout == null)
			wuhanShortcutLayout = (LinearLayout) rootView.findViewById(R.id.index_shortcut_layout2);
		// videoAdapter stays null until a call to updateVideos finds rows. An empty first load
		// therefore sends later refreshes back to a full build.
		if (videoAdapter == null) {
			updateVideos();
		} else {
			boolean refilled = refreshVideoData();
			LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.video_layout);
			if (videoList == null || videoList.size() == 0) {
				layout.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.VISIBLE);
			}
			if (refilled)
				videoAdapter.notifyDataSetChanged();
			// Same city test as in initViews. The escaped literal shows shortcut layout 2 and
			// hides layout 5; any other city does the reverse.
			if (cityName.equals("\u6B66\u6C49\u5E02")) {
				wuhanShortcutLayout.setVisibility(View.VISIBLE);
				otherCityLayout.setVisibility(View.GONE);
			} else {
				wuhanShortcutLayout.setVisibility(View.GONE);
				otherCityLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * roadInfoView must already be assigned by initRoadInfo. initLayout runs that before firstLoad
	 * reaches initViews and this method.
	 */
	private void bindClickListeners() {
        ((TextView) rootView.findViewById(R.id.shortcut1)).setOnClickListener(new HomeTabClickListener(this));
        ((TextView) rootView.findViewById(R.id.shortcut2)).setOnClickListener(new HomeTabSecondaryClickListener(this));
        ((TextView) rootView.findViewById(R.id.shortcut3)).setOnClickListener(new HomeTabPlainClickListener(this));
        ((TextView) rootView.findViewById(R.id.shortcut6)).setOnClickListener(new MovieCategory20ClickListener(this));
        roadInfoView.setOnClickListener(new MovieCategory16ClickListener(this));       
        ((TextView) rootView.findViewById(R.id.shortcut9)).setOnClickListener(new MovieCategory25ClickListener(this));
	}

	/**
	 * Returns true when the session is logged in. Otherwise it starts the login activity for a
	 * result with request code 2 and returns false, so the caller can stop. onActivityResult has
	 * no case for code 2, so that result falls to the default branch.
	 */
	final Boolean checkLogin() {
		boolean loggedIn = true;
		if (!UserSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent();
			intent.setClass(hostActivity, UserCenterLoginZHHBActivity.class);
			hostActivity.startActivityForResult(intent, 2);
			hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			loggedIn = false;
		}
		return loggedIn;
	}
	
	/**
	 * Wires the shortcut layouts and picks which of the two city-specific layouts is shown, using
	 * the cityName read in onStart or set by setCity.
	 */
	private void initViews() {
		bindClickListeners();
		wuhanShortcutLayout = (LinearLayout) rootView.findViewById(R.id.index_shortcut_layout2);
		wuhanShortcutLayout.setOnClickListener(new ServiceItemClickListener(this));
		otherCityLayout = (LinearLayout) rootView.findViewById(R.id.index_shortcut_layout5);
		otherCityLayout.setOnClickListener(new TravelMenuClickListener(this));
		if (cityName.equals("\u6B66\u6C49\u5E02")) {
			wuhanShortcutLayout.setVisibility(View.VISIBLE);
			otherCityLayout.setVisibility(View.GONE);
		} else {
			wuhanShortcutLayout.setVisibility(View.GONE);
			otherCityLayout.setVisibility(View.VISIBLE);
		}
		((TextView) rootView.findViewById(R.id.shortcut8)).setOnClickListener(new ActivityEntryClickListener(this));
		shortcutLayout1 = (RelativeLayout) rootView.findViewById(R.id.index_shortcut_layout1);
		shortcutLayout1.setOnClickListener(new NewsMenuClickListener(this));
		shortcutLayout2 = (RelativeLayout) rootView.findViewById(R.id.index_shortcut_layout3);
		shortcutLayout2.setOnClickListener(new NewsSubMenuClickListener(this));
		shortcutLayout3 = (RelativeLayout) rootView.findViewById(R.id.index_shortcut_layout4);
		shortcutLayout3.setOnClickListener(new ActivityItemClickListener(this));
	}

	/**
	 * Only inflates the layout and keeps the view. Lookups and data binding wait for onStart.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.index_fragment2, container, false);
		return rootView;
	}

	/**
	 * what selects the source list: 0 for right menus, 1 for top menus, 2 for bottom menus. Any
	 * other value, or an empty source, gives null, and that null hides the row.
	 */
	private List buildCollegeList(int what) {
		List rows = new ArrayList();
		List items;
		if (what == 0)
			items = indexData.getRightMenus();
		else if (what == 1)
			items = indexData.getTopMenus();
		else if (what == 2)
			items = indexData.getBottomMenus();
		else
			return null;
		if (items != null && items.size() != 0) {
			for (int i = 0; i < items.size(); i++) {
				IndexEntry entry = (IndexEntry) items.get(i);
				Map map = new HashMap();
				map.put("college_id", entry.itemId);
				map.put("college_thumb", entry.title);
				map.put("college_title", entry.imageUrl);
				rows.add(map);
			}

			return rows;
		} else {
			return null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A resultCode of 0 equals Activity.RESULT_CANCELED, so cancelled results are dropped
		// before any request code is checked.
		if (resultCode == 0)
			return;
		switch (requestCode) {
		default:
			break;

		// Request code 99 only shows a toast with the text held in the escaped literal.
		case 99:
			Toast.makeText(hostActivity, "\u4E0B\u8F7D\u5929\u7FFC\u6570\u636E\u5F02\u5E38\uff01", 2000).show();
			break;

		case 7:
			// For the menu settings result, MenuStatus becomes the new filter. When it is absent,
			// the activity's cached news list is cleared; loadLeftMenu then rebuilds the left menu
			// from the activity cache or from the background task.
			menuFilter = intent.getStringExtra("MenuStatus");
			if (menuFilter == null)
				((MainActivity) hostActivity).clearNewsList();
			loadLeftMenu();
			break;
		}
	}
	
    /**
     * Marks a tapped news row as read. Its title, subtitle and time take the visited color list,
     * and the id is added to NewsHistory, which the list builders check on later rebuilds. The
     * view must be a row that contains these three ids.
     */
    void applyTextColors(View view, int id) {
        TextView mainTitleTextView = (TextView) view.findViewById(R.id.news_second_main_title_text);
        TextView secondTitleTextView = (TextView) view.findViewById(R.id.news_second_second_title_text);
        TextView secondTimeTextView = (TextView) view.findViewById(R.id.news_second_time_text);

        Resources resource = getResources();
        ColorStateList mainTitleColor = resource.getColorStateList(R.color.index_news_first_text_visit);
        ColorStateList secondPartsColor = resource.getColorStateList(R.color.index_news_first_text_visit);
        mainTitleTextView.setTextColor(mainTitleColor);
        secondTitleTextView.setTextColor(secondPartsColor);
        secondTimeTextView.setTextColor(secondPartsColor);

        NewsHistory.addRecord(id);
    }
	
    /**
     * data must hold each of the keys back, figure, temp, weather_bound and AQI, because toString
     * is called on every lookup result. The two image keys supply URLs to the shared image loader.
     */
    void updateWeather(HashMap data) {
    	ImageView background = (ImageView) rootView.findViewById(R.id.weather_back_icon);
        String imageUrl = data.get("back").toString();
        SmartCityApplication.imageLoader.displayImage(imageUrl, background);
        imageUrl = data.get("figure").toString();
        ImageView figure = (ImageView) rootView.findViewById(R.id.weather_figure_icon);
        SmartCityApplication.imageLoader.displayImage(imageUrl, figure);
        TextView view = (TextView) rootView.findViewById(R.id.weather_temperature_text);
        String temperature = data.get("temp").toString();
        view.setText(temperature);
        view = (TextView) rootView.findViewById(R.id.weather_description_text);
        String description = data.get("weather_bound").toString();
        view.setText(description);
        view = (TextView) rootView.findViewById(R.id.weather_aqi_text);
        String aqi = data.get("AQI").toString();
        view.setText(aqi);
    }

    /**
     * Both branches end the pull-to-refresh state, so any path that swaps the content for the
     * empty layout also stops the refresh indicator.
     */
    private void showContent(boolean visible) {
        if (visible) {
        	contentLayout.setVisibility(View.VISIBLE);
        	emptyLayout.setVisibility(View.GONE);
        } else {
        	contentLayout.setVisibility(View.GONE);
        	emptyLayout.setVisibility(View.VISIBLE);
        }
        refreshScrollView.onRefreshComplete();
    }

    /**
     * Resets the pager and all indicators to page 0 and then schedules the auto-advance. It does
     * not stop an existing executor. indicatorViews must hold at least one view, which buildBanner
     * ensures.
     */
    private void startBannerScroll() {
        bannerPager.setCurrentItem(0);
        for (int i = 0; i < indicatorViews.size(); i++) {
        	((View) indicatorViews.get(i)).setBackgroundResource(R.drawable.ad_circle_normal);
        }
        currentPage = 0;
        bannerIndex = 0;
        ((View) indicatorViews.get(currentPage)).setBackgroundResource(R.drawable.ad_circle_selected);
        bannerScheduler = Executors.newSingleThreadScheduledExecutor();
        // BannerAutoScrollTask first runs 5 seconds after scheduling and then every 10 seconds on
        // the executor's own thread.
        bannerScheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this), 5L, 10L, TimeUnit.SECONDS);
    }

    /**
     * shutdownNow interrupts the running task and drops pending runs. Clearing the field lets
     * setupBanner and onDestroy call this more than once.
     */
    private void stopBannerScroll() {
        if (bannerScheduler != null) {
        	bannerScheduler.shutdownNow();
        	bannerScheduler = null;
        }
    }

    /**
     * Uses the same schedule as startBannerScroll but keeps the current page and indicators; only
     * the executor is replaced.
     */
    final void restartBannerScroll() {
        if (bannerScheduler != null) {
        	bannerScheduler.shutdownNow();
        	bannerScheduler = null;
        }
        bannerScheduler = Executors.newSingleThreadScheduledExecutor();
        bannerScheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this), 5L, 10L, TimeUnit.SECONDS);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. The empty
     * catch leaves packageInfo null, so the method returns false instead of passing the exception
     * on.
     */
    private boolean isAppInstalled(String packageName) {
        boolean installed = false;
        PackageInfo packageInfo = null;
        try {
        	packageInfo = hostActivity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo != null)
        	installed = true;
        return installed;
    }

	/**
	 * Uses the activity's cached index data when present and posts message 1; otherwise it starts
	 * cityTask on a new thread. uiHandler must already exist, which onStart ensures by calling
	 * initHandler before loadAllData.
	 */
	final void loadMenuData() {
		indexData = ((MainActivity) hostActivity).getIndexInfo();
		if (indexData != null) {
			Message message = uiHandler.obtainMessage();
			message.what = 1;
			uiHandler.sendMessage(message);
			return;
		} else {
			Thread thread = new Thread(cityTask);
			thread.start();
			return;
		}
	}

	/**
	 * Builds one display row per struct whose actionId is non-zero, in list order. It then always
	 * appends two fixed rows with ids 88 and 99, type -1 and drawable resources as images, so a
	 * list with no enabled items still yields those two rows.
	 */
	final ArrayList buildMenuMapList(ArrayList list) {
		menuIds = "";
		ArrayList menuMaps = new ArrayList();
		Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext())
				break;
			IndexLeftMenuListDataStruct menuItem = (IndexLeftMenuListDataStruct) iterator.next();
			// Items with actionId 0 get no row and add nothing to menuIds.
			if (menuItem.actionId != 0) {
				Map map = new HashMap();
				map.put("title", menuItem.title);
				map.put("id", menuItem.sortIndex);				
				map.put("image", menuItem.subtitle);
				map.put("type", menuItem.type);
				map.put("options", menuItem.url);
				// For sortIndex values 3 and 5, this grows menuIds from empty to ",3" and then to
				// ",3,5".
				menuIds = (new StringBuilder()).append(menuIds).append(",").append(menuItem.sortIndex).toString();
				menuMaps.add(map);
			}
		} while (true);
		Map mailboxEntry = new HashMap();
		mailboxEntry.put("title","公务员邮箱");
		mailboxEntry.put("id","88");
		mailboxEntry.put("type",-1);
		mailboxEntry.put("image",R.drawable.icon_left_menu_1);
		mailboxEntry.put("options",null);
		menuMaps.add(mailboxEntry);
		// drop the leading comma
		if (menuIds.length() > 0)
			menuIds = menuIds.substring(1);
		Map map = new HashMap();
		map.put("title","定制订阅");
		map.put("id","99");
		map.put("image",R.drawable.icon_left_menu_2);
		map.put("type",-1);
		map.put("options",null);
		menuMaps.add(map);
		return menuMaps;
	}

	/**
	 * screenWidth must be set first, because the section builders size their cells from it.
	 * sectionLoaded, the loading views and roadInfoView are all created here, before loadAllData
	 * starts any data work.
	 */
	private void initLayout() {
		screenWidth = hostActivity.getWindowManager().getDefaultDisplay().getWidth();
		initScrollView();
		initBannerSection();
		initLoadingViews();
		initRoadInfo();
	}

	/**
	 * Keeps the structs with a non-zero actionId and rebuilds menuIds from them. Unlike
	 * buildMenuMapList it keeps the leading comma, so 3 and 5 give ",3,5". setData calls this
	 * after the map builder, so this value of menuIds is the one that remains.
	 */
	final ArrayList filterMenuList(ArrayList list) {
		menuIds = "";
		ArrayList enabledMenus = new ArrayList();
		Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext())
				break;
			IndexLeftMenuListDataStruct menuItem = (IndexLeftMenuListDataStruct) iterator.next();
			if (menuItem.actionId != 0) {
				menuIds = (new StringBuilder()).append(menuIds).append(",").append(menuItem.sortIndex).toString();
				enabledMenus.add(menuItem);
			}
		} while (true);
		return enabledMenus;
	}

	private void initScrollView() {
		refreshScrollView = (ElasticScrollView) rootView.findViewById(R.id.mainScrollView);
		LinearLayout headerRefreshView = (LinearLayout) View.inflate(getActivity(), R.layout.header_refresh, null);
		// Adds the pull header to the elastic scroll view and makes RefreshStarter its refresh
		// listener.
		refreshScrollView.addChild(headerRefreshView, 1);
		refreshScrollView.setonRefreshListener(new RefreshStarter(this));
		tagLayout = (LinearLayout) rootView.findViewById(R.id.flex_tag_list);
		// The carousel frame is registered as an ignored view of the activity's sliding menu, so
		// drags on the banner go to the pager and do not open the menu.
		FrameLayout layout = (FrameLayout) rootView.findViewById(R.id.carouselFrame);
		((MainActivity) hostActivity).slidingMenu.addIgnoredView(layout);
	}

	/**
	 * Starts the menu loader on its own thread and then fetches index data, so the two loads run
	 * in parallel.
	 */
	private void loadAllData() {
		Thread task = new Thread(backgroundTask);
		task.start();
		loadMenuData();
	}
	

	private void initRoadInfo() {
		roadInfoView = (RealRoadInfoView) rootView.findViewById(R.id.road_infoview);
		roadTextView1 = (TextView) rootView.findViewById(R.id.road_item_text1);
		roadTextView2 = (TextView) rootView.findViewById(R.id.road_item_text2);
		roadTextView3 = (TextView) rootView.findViewById(R.id.road_item_text3);
		// Placeholder text, shown until the road info data arrives.
		roadInfoView.setText("信息加载中。。。");
		roadInfoView.setOnChangeTextListener(roadTextListener);		
	}
	
	/**
	 * Sets the starting state: content hidden, empty layout shown, error layout hidden. The error
	 * layout is made clickable with RetryClickListener2, so a later error can be retried by a tap.
	 */
	private void initLoadingViews() {
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
		contentLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.frame_layout_empty);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
		errorLayout.setClickable(true);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setOnClickListener(new RetryClickListener2(this));
	}

	private void initBannerSection() {
		// Five flags are allocated here, before refreshAll or setCity can read them.
		sectionLoaded = new boolean[5];
		((RelativeLayout) rootView.findViewById(R.id.banner_title_layout)).setOnClickListener(new RetryClickListener(this));
		// bannerLoadTask runs on a new thread here, and reloadAll starts it again on every reload.
		new Thread(bannerLoadTask).start(); 
	}

	private void initHandler() {
		uiHandler = new IndexMessageHandler2(this);
	}

	final void openWeather() {
		Intent intent = new Intent();
		intent.setClass(hostActivity, LifeWeatherActivity.class);
		intent.putExtra("parent_title", "实景天气");
		startActivity(intent);
		hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void updateColleges() {
		updateCollegeRow0();
		updateCollegeRow1();
		updateCollegeRow2();
	}

	private void refreshColleges() {
		updateCollegeRow0();
		updateCollegeRow1();
		updateCollegeRow2();
	}

	/**
	 * Shows the activity's right menu detail and then builds the page. The first call does the
	 * full firstLoad; once sectionLoaded[0] is set, later calls do reloadAll. indexData must be
	 * non-null by this point.
	 */
	final void refreshAll() {
		((MainActivity) hostActivity).showRightMenuDetail();
		if (sectionLoaded[0])
			reloadAll();
		else
			firstLoad();
	}

	/**
	 * Ends pull-to-refresh. The error layout takes the place of the empty layout only when
	 * networkError is false.
	 */
	final void finishRefresh() {
		if (!networkError) {
			errorLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		refreshScrollView.onRefreshComplete();
	}

	private void firstLoad() {
		// Returns when the fragment is not attached, because the builders call getResources and
		// getActivity.
		if (!isAdded())
			return;
		prepareBannerData();
		buildTagViews();
		updateColleges();
		updateTransportSection();
		updateNews();
		updateArticles();
		updateSecondNews();
		updateVideos();
		updateThirdNews();
		updateFourthNews();
		updateEntries();
		updateShops();
		// initViews runs after the sections are built because it relies on roadInfoView and
		// cityName.
		initViews();
		showContent(true);
		// Set only after every section is built, so an exception part way through leaves
		// refreshAll choosing firstLoad again.
		sectionLoaded[0] = true;
	}
	
	/**
	 * setupBanner builds the banner afresh when no earlier load supplied banners.
	 * loadBannerItems keeps the previous array when the new data has none.
	 */
	private void reloadAll() {
		// Starts the banner loader again on a new thread while the sections below rebuild from the
		// current indexData.
		Thread task = new Thread(bannerLoadTask);
		task.start();
		buildTagViews();
		// Must run before setupBanner so the carousel uses the new banner array.
		loadBannerItems();
		refreshColleges();
		updateEntries();
		updateShops();
		updateTransportSection();
		updateNews();
		refreshArticles();
		refreshSecondNews();
		refreshVideoSection();
		refreshThirdNews();
		refreshFourthNews();
		// setupBanner stops the running auto-advance before rebuilding the pages, so only one
		// executor advances the pager afterwards.
		setupBanner();
		showContent(true);
	}

	private void setupBanner() {
		stopBannerScroll();
		// indicatorViews is set only in buildBanner, along with pageViews. A non-null value here
		// therefore means pageViews exists for the clear below.
		if (bannerItems == null || indicatorViews == null) {
			buildBanner();
			return;
		}
		// These arrays are sized to the current banner count, capped at the four indicators, as in
		// buildBanner.
		imageTitles = new String[Math.min(bannerItems.length, 4)];
		imageUrls = new String[imageTitles.length];
		for (int i = 0; i < indicatorViews.size(); i++) {
			((View) indicatorViews.get(i)).setVisibility(View.GONE);
		}
		for (int i = 0; i < imageTitles.length; i++) {
			imageTitles[i] = bannerItems[i].value;
			imageUrls[i] = bannerItems[i].name;
		}
		titleView = (TextView) rootView.findViewById(R.id.banner_title);
		titleView.setText(imageTitles[0]);
		// The old ImageViews are dropped and a new one is made for each banner. Indicators beyond
		// the banner count stay hidden, so two banners show two of the four dots.
		pageViews.clear();
		for (int i = 0; i < imageTitles.length; i++) {
			ImageView imageView = new ImageView(hostActivity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -2));
			imageView.setAdjustViewBounds(true);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.loading_back));
			SmartCityApplication.imageLoader.displayImage(imageUrls[i], imageView);
			imageView.setTag(imageUrls[i]);
			imageView.setOnClickListener(imageClickHandler);
			((View) indicatorViews.get(i)).setVisibility(View.VISIBLE);
			pageViews.add(imageView);			
		}
		// A new adapter is built each time from the page list and the page count times 100, for
		// example 300 for three images.
		bannerAdapter = new BannerPagerAdapter(pageViews, imageTitles.length * 100);
		bannerPager.setCurrentItem(0);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		bannerPager.setOnClickListener(imageClickHandler);
		startBannerScroll();
	}

	/**
	 * First-load path: copy the banner models from indexData, then build the pager and start the
	 * auto-advance.
	 */
	private void prepareBannerData() {
		loadBannerItems();
		buildBanner();
	}
	
	private void buildBanner() {
		FrameLayout bannerLayout = (FrameLayout) rootView.findViewById(R.id.carouselFrame);
		// The carousel frame is sized to the full width by five twelfths of it, for example 1080
		// by 450, before the null check, so this also happens when the frame is then hidden.
		bannerLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(screenWidth, screenWidth * 5 / 12));
		// When no banner data has ever loaded, the carousel is hidden and indicatorViews stays
		// null, which sends a later setupBanner back to this method.
		if (bannerItems == null) {
			bannerLayout.setVisibility(View.GONE);
			return;
		}
		bannerLayout.setVisibility(View.VISIBLE);
		// These arrays are sized to the current banner count, capped at the four indicators.
		imageTitles = new String[Math.min(bannerItems.length, 4)];
		imageUrls = new String[imageTitles.length];
		for (int i = 0; i < imageTitles.length; i++) {
			imageTitles[i] = bannerItems[i].value;
			imageUrls[i] = bannerItems[i].name;
		}
		indicatorViews = new ArrayList();
		indicatorViews.add(rootView.findViewById(R.id.banner_item_indicator1));
		indicatorViews.add(rootView.findViewById(R.id.banner_item_indicator2));
		indicatorViews.add(rootView.findViewById(R.id.banner_item_indicator3));
		indicatorViews.add(rootView.findViewById(R.id.banner_item_indicator4));
		for (int i = 0; i < indicatorViews.size(); i++) {
			((View) indicatorViews.get(i)).setVisibility(View.GONE);
		}
		titleView = (TextView) rootView.findViewById(R.id.banner_title);
		titleView.setText(imageTitles[0]);
		bannerPager = (ViewPager) rootView.findViewById(R.id.news_top_carousel);
		pageViews = new ArrayList();
		int bannerHeight = screenWidth * 5 / 12;
		for (int i = 0; i < imageTitles.length; i++) {
			ImageView imageView = new ImageView(hostActivity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, bannerHeight));
			imageView.setAdjustViewBounds(true);
			// When the fragment is not visible the placeholder drawable is skipped. The URL is
			// handed to the image loader in both cases.
			if (isVisible())
				imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.loading_back));
			else
				imageView.setImageDrawable(null);
			SmartCityApplication.imageLoader.displayImage(imageUrls[i], imageView);
			imageView.setTag(imageUrls[i]);
			imageView.setOnClickListener(imageClickHandler);
			pageViews.add(imageView);
			((View) indicatorViews.get(i)).setVisibility(View.VISIBLE);			
		}
		bannerAdapter = new BannerPagerAdapter(pageViews, imageTitles.length * 100);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		bannerPager.setOnClickListener(imageClickHandler);
		// Marks that the pager has an adapter and listeners; nothing in this class reads the flag
		// yet.
		viewsReady = true;
		startBannerScroll();
	}

	/**
	 * Copies the left-menu list into an ActionTarget array in the same order. With six items the
	 * array has six entries, although only four become pages.
	 */
	private void loadBannerItems() {
		if (indexData == null)
			return;
		List list = indexData.getLeftMenus();
		if (list == null || list.size() == 0)
			return;
		bannerItems = new ActionTarget[list.size()];
		for (int i = 0; i < list.size(); i++)
			bannerItems[i] = (ActionTarget) list.get(i);

	}

	private void buildTagViews() {
		tagLayout = (LinearLayout) rootView.findViewById(R.id.flex_tag_list);
		List list = indexData.getHeaderItems();
		// When the header list is null or empty, the method returns before removeAllViews, so the
		// chips from the previous load remain.
		if (list == null || list.size() <= 0) {
			return;
		} else {
			tagLayout.removeAllViews();
			for (int i = 0; i < list.size(); i++) {
				TextView label = new TextView(hostActivity);
				IndexAction tagItem = (IndexAction) list.get(i);
				String tagName = tagItem.title;
				label.setTag(i);
				// the color is packed as 0xRRGGBB
				int tagColor = tagItem.code;
				// For code 0x3366CC, which is 3368652, this gives r 51, g 102 and b 204. The
				// arithmetic assumes a value from 0 to 0xFFFFFF.
				int r = tagColor / 0x10000;
				int g = tagColor % 0x10000 / 256;
				int b = tagColor % 256;
				label.setTextColor(Color.argb(255, r, g, b));
                label.setTextSize(2, 14F);
                label.setSingleLine(true);
                label.setBackgroundResource(R.drawable.tag);
                // Padding of 9 dp horizontally and 10 dp vertically converts through dpToPx,
                // giving 18 and 20 pixels at density 2.
                label.setPadding(dpToPx(hostActivity, 9F), dpToPx(hostActivity, 10F), dpToPx(hostActivity, 9F), dpToPx(hostActivity, 10F));
                label.setText(Html.fromHtml(tagName));
				// Each chip's view tag, set above, is its index in the header list.
				label.setOnClickListener(new ModuleEntryClickListener(this));
				tagLayout.addView(label);
			}
		}
	}
	
	/**
	 * Right row: titled from rightTitle when present, with the more link and the button on
	 * separate listeners. Cells are a quarter of the width by three sixteenths of it.
	 */
	private void updateCollegeRow0() {
        TextView titleView = (TextView) rootView.findViewById(R.id.college_right_title_text);
        if (indexData.rightTitle != null)
        	titleView.setText(indexData.rightTitle);
        TextView moreView = (TextView) rootView.findViewById(R.id.college_right_more_text);
        moreView.setOnClickListener(new CollegeChannel1ClickListener(this));
        Button button = (Button) rootView.findViewById(R.id.college_right_button);
        button.setOnClickListener(new CollegeChannel2ClickListener(this));
        List list = buildCollegeList(0);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.college_right_layout);
        if (list == null) {
        	layout.setVisibility(View.GONE);
        } else {
        	layout.setVisibility(View.VISIBLE);
            int itemWidth = screenWidth * 1 / 4;
            int itemHeight = screenWidth * 3 / 16;
            ThumbGridAdapter adapter = new ThumbGridAdapter(hostActivity, itemWidth, itemHeight, R.layout.bin_index_grid, list, new String[] { "college_thumb", "college_title" }, new int[] {
                    R.id.index_grid_icon, R.id.index_grid_text }, 1, R.drawable.rectangle_bound);
            WrapContentGridView gridView = (WrapContentGridView) rootView.findViewById(R.id.college_right_grid);
            gridView.setOnItemClickListener(new CollegeGridItemClickListener(this, list));
            gridView.setAdapter(adapter);
        }
	}

	/**
	 * Top row: same cell size as the right row. Its more link uses CollegeMainClickListener, as
	 * the bottom row's does.
	 */
	private void updateCollegeRow1() {
        TextView titleView = (TextView) rootView.findViewById(R.id.college_top_title_text);
        if (indexData.topTitle != null)
        	titleView.setText(indexData.topTitle);
        TextView moreView = (TextView) rootView.findViewById(R.id.college_top_more_text);
        moreView.setOnClickListener(new CollegeMainClickListener(this));
        List list = buildCollegeList(1);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.college_top_layout);
        if (list == null) {
        	layout.setVisibility(View.GONE);
        } else {
        	layout.setVisibility(View.VISIBLE);
            int itemWidth = screenWidth * 1 / 4;
            int itemHeight = screenWidth * 3 / 16;
            ThumbGridAdapter adapter = new ThumbGridAdapter(hostActivity, itemWidth, itemHeight, R.layout.bin_index_grid, list, new String[] { "college_thumb", "college_title" }, new int[] {
                    R.id.index_grid_icon, R.id.index_grid_text }, 1, R.drawable.rectangle_bound);
            WrapContentGridView gridView = (WrapContentGridView) rootView.findViewById(R.id.college_top_grid);
            gridView.setOnItemClickListener(new ActivitiesItemClickListener(this, list));
            gridView.setAdapter(adapter);
        }
	}

	/**
	 * Bottom row: uses the smaller square cells of one eighth of the width, for example 135 by 135
	 * on a 1080-pixel screen.
	 */
	private void updateCollegeRow2() {
        TextView titleView = (TextView) rootView.findViewById(R.id.college_bottom_title_text);
        if (indexData.bottomTitle != null)
        	titleView.setText(indexData.bottomTitle);
        TextView moreView = (TextView) rootView.findViewById(R.id.college_bottom_more_text);
        moreView.setOnClickListener(new CollegeMainClickListener(this));
        List list = buildCollegeList(2);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.college_bottom_layout);
        if (list == null) {
        	layout.setVisibility(View.GONE);
        } else {
        	layout.setVisibility(View.VISIBLE);
            int itemWidth = screenWidth * 1 / 8;
            int itemHeight = screenWidth * 1 / 8;
            ThumbGridAdapter gridAdapter = new ThumbGridAdapter(hostActivity, itemWidth, itemHeight, R.layout.bin_index_grid, list, new String[] { "college_thumb", "college_title" }, new int[] {
                    R.id.index_grid_icon, R.id.index_grid_text }, 1, R.drawable.rectangle_bound);
            WrapContentGridView gridView = (WrapContentGridView) rootView.findViewById(R.id.college_bottom_grid);
            gridView.setOnItemClickListener(new ItemDetailItemClickListener(this, list));
            gridView.setAdapter(gridAdapter);
        }
	}

	/**
	 * Footer items become entry_* maps. The type and config go along so the click listener, which
	 * gets this same list, can act on them.
	 */
	private List buildEntryList() {
		List rows = new ArrayList();
		List items = indexData.getFooterItems();
		if (items == null || items.size() == 0)
			return null;
		for (int i = 0; i < items.size(); i++) {
			ConfigItem configItem = (ConfigItem) items.get(i);
			Map map = new HashMap();
			map.put("entry_thumb", configItem.name);
			map.put("entry_title", configItem.key);
			map.put("entry_type", configItem.configType);
			map.put("entry_config", configItem.config);
			rows.add(map);
		}

		return rows;
	}

	/**
	 * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
	 * nearest pixel for positive input. 9 dp at density 2.0 gives 18.5 and then 18; at density 1.5
	 * it gives 14.0 and then 14.
	 */
	public int dpToPx(Context context, float dpi) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpi * scale + 0.5F);
    }
	
	/**
	 * Uses the activity's cached menu list and posts message 11, or fetches the list with
	 * navigationTask on a new thread.
	 */
	public void loadNavigation() {
		navList = ((MainActivity) hostActivity).getMenuList();
		if (navList != null) {
			Message message = uiHandler.obtainMessage();
			message.what = 11;
			uiHandler.sendMessage(message);
			return;
		} else {
			Thread thread = new Thread(navigationTask);
			thread.start();
			return;
		}
	}
	
	/**
	 * Null or empty names are ignored. Otherwise the content is swapped for the empty layout,
	 * index data is reloaded for the new city on a new thread, and flags 1 to 3 are cleared. Slot
	 * 0 stays true, so the next refreshAll takes the reload path. This must run after onStart,
	 * because sectionLoaded and the layouts are made there.
	 */
	public void setCity(String cityName) {
		 if (!TextUtils.isEmpty(cityName)) {
			 this.cityName = cityName;
			 showContent(false);
			 new Thread(cityTask).start();
			 for (int i = 1; i < 4; i++)
				 sectionLoaded[i] = false;
		 }
	}

	/**
	 * A null list starts a background fetch and leaves navList unchanged.
	 */
	public void setNavigationList(ArrayList list) {
        if (list != null)
        	navList = list;
        else
        	new Thread(navigationTask).start();
	}

	/**
	 * Stores the structs and rebuilds both menu forms. The passed menuIds lasts only until a
	 * builder below resets it and builds it again. A null list starts menuRefreshTask instead and
	 * changes nothing else.
	 */
	public void setData(ArrayList list, String menuIds, String menuFilter) {
		if (list != null) {
			sourceMenuList = list;
			this.menuIds = menuIds;
			this.menuFilter = menuFilter;
			// Null strings become empty so that the equals test below cannot throw.
			if (this.menuIds == null)
				this.menuIds = "";
			if (this.menuFilter == null)
				this.menuFilter = "";
			// An empty filter keeps every enabled item; otherwise only items whose sortIndex
			// appears in menuFilter are kept.
			if (this.menuFilter.equals("")) {
				menuList = buildMenuMapList(sourceMenuList);
				filteredMenuList = filterMenuList(sourceMenuList);
			} else {
				menuList = filterMenuByIds(sourceMenuList);
				filteredMenuList = filterMenuStructs(sourceMenuList);
			}
		} else {
			Thread task = new Thread(menuRefreshTask);
			task.start();
		}
	}
	
	/**
	 * Works like buildMenuMapList, but an enabled item is kept only when its sortIndex, as a
	 * decimal string, equals one of the filter ids. The inner break stops at the first match, so a
	 * duplicated id in the filter still adds one row. Rows follow the list order, not the filter
	 * order.
	 */
	public ArrayList filterMenuByIds(ArrayList list) {
		menuIds = "";
		// The regex escape matches a literal vertical bar, so "3|7" splits into "3" and "7". An id
		// with a space, such as " 7", would not match.
		String menuIdArray[] = menuFilter.split("\\u007C");
		ArrayList menuMaps = new ArrayList();
		Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext())
				break;
			IndexLeftMenuListDataStruct menuItem = (IndexLeftMenuListDataStruct) iterator.next();
			if (menuItem.actionId != 0) {
				int id = menuItem.sortIndex;
				int length = menuIdArray.length;
				for (int i = 0; i < length; i++) {
					String filterId = menuIdArray[i];
					if (filterId.equals((new StringBuilder()).append(id).toString())) {
						Map map = new HashMap();
						map.put("title", menuItem.title);
						map.put("id", id);
						map.put("image", menuItem.subtitle);
						map.put("type", menuItem.type);
						map.put("options", menuItem.url);
						menuIds = (new StringBuilder()).append(menuIds).append(",").append(menuItem.sortIndex).toString();
						menuMaps.add(map);
						break;
					}
				}

			}
		} while (true);
		// The two fixed rows with ids 88 and 99 are appended whether or not any item matched.
		Map mailboxEntry = new HashMap();
		mailboxEntry.put("title","公务员邮箱");
		mailboxEntry.put("id","88");
		mailboxEntry.put("type",-1);
		mailboxEntry.put("image",R.drawable.icon_left_menu_1);
		mailboxEntry.put("options",null);
		menuMaps.add(mailboxEntry);
		// drop the leading comma
		if (menuIds.length() > 0)
			menuIds = menuIds.substring(1);
		Map map = new HashMap();
		map.put("title","定制订阅");
		map.put("id","99");
		map.put("image",R.drawable.icon_left_menu_2);
		map.put("type",-1);
		menuMaps.add(map);
		return menuMaps;
	}

	/**
	 * Reads the activity's cached struct list. When it is present, message 5 goes to uiHandler;
	 * otherwise menuRefreshTask runs on a new thread.
	 */
	public void loadLeftMenu() {
		sourceMenuList = ((MainActivity) hostActivity).getNewsList();
		if (sourceMenuList != null) {
			Message message = uiHandler.obtainMessage();
			message.what = 5;
			uiHandler.sendMessage(message);
			return;
		} else {
			Thread thread = new Thread(menuRefreshTask);
			thread.start();
			return;
		}
	}

	/**
	 * Struct form of filterMenuByIds with the same matching rules. menuIds keeps its leading comma
	 * here, and as the later call in setData this is the value that remains.
	 */
	public ArrayList filterMenuStructs(ArrayList list) {
		menuIds = "";
		String menuIdArray[] = menuFilter.split("\\u007C");
		ArrayList enabledMenus = new ArrayList();
		Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext())
				break;
			IndexLeftMenuListDataStruct menuItem = (IndexLeftMenuListDataStruct) iterator.next();
			if (menuItem.actionId != 0) {
				int id = menuItem.sortIndex;
				int length = menuIdArray.length;
				for (int i = 0; i < length; i++) {
					String filterId = menuIdArray[i];
					if (filterId.equals((new StringBuilder()).append(id).toString())) {
						menuIds = (new StringBuilder()).append(menuIds).append(",").append(menuItem.sortIndex).toString();
						enabledMenus.add(menuItem);
						break;
					}
				}

			}
		} while (true);
		return enabledMenus;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the banner executor so its thread does not outlive the fragment, then stops the
		// road text scroll if that view was created.
		stopBannerScroll();
		if (roadInfoView != null)
			roadInfoView.stopScroll();
		if (container != null)
			container.removeAllViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the static flag is set, this toggles the activity's menu, restarts the menu, city
		// and navigation loaders on three new threads, and clears the flag so the reload happens
		// once.
		if (needRefresh) {
			((MainActivity) hostActivity).toggleMenu();
			new Thread(menuRefreshTask).start();
			new Thread(cityTask).start();
			new Thread(navigationTask).start();
			needRefresh = false;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// hostActivity and cityName are set first because initLayout and the later section code
		// use them. initHandler comes before loadAllData because loadMenuData may post to
		// uiHandler at once.
		if (!started) {
			hostActivity = this.getActivity();
			userSession = UserSession.getInstance();
			cityName = userSession.getCityName();
			initHandler();
			initLayout();
			loadAllData();
			started = true;
		}
	}
}
