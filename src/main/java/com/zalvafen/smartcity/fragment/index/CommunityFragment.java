/*
 * Builds the community home screen for one selected zone: a banner carousel, a top notice, news
 * sections, and merchant and category grids. The setup in onStart runs once: it restores the saved
 * zone name and id and requests the zone list. ZoneLoadCallback then picks a zone if none is saved
 * and calls reloadData, which starts background threads that fill bannerList and zoneData and
 * report through handler. refreshAll redraws every block from that shared state. Picking another
 * zone in onActivityResult clears the screen, stops the carousel timer and reloads, and onDestroy
 * also stops the timer.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;
import com.zalvafen.smartcity.third.community.adapter.ZoneCategoryAdapter;
import com.zalvafen.smartcity.third.community.adapter.ZoneContentAdapter;
import com.zalvafen.smartcity.third.community.adapter.ZoneMerchantAdapter;
import com.zalvafen.smartcity.third.community.bean.CarouselItem;
import com.zalvafen.smartcity.third.community.bean.ColumnItem;
import com.zalvafen.smartcity.third.community.bean.ContentItem;
import com.zalvafen.smartcity.third.community.bean.ContentSection;
import com.zalvafen.smartcity.third.community.bean.ContentSections;
import com.zalvafen.smartcity.third.community.callback.ZoneDataCallback;
import com.zalvafen.smartcity.third.community.task.ZoneListTask;
import com.zalvafen.smartcity.ui.ElasticScrollView;
import com.zalvafen.smartcity.ui.LinearLayoutForListView;
import com.zalvafen.smartcity.ui.WrapContentGridView;
import com.zalvafen.smartcity.utils.HtmlUtils;
import com.zalvafen.smartcity.utils.PinyinUtils;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CommunityFragment extends Fragment {
	private View rootView;
	private WrapContentGridView categoryGrid;
	/**
	 * Parallel to categoryIcons: entry i of each forms one grid cell. buildCategories reads
	 * exactly eight of each, so both arrays need at least eight entries in matching order.
	 */
	private String[] categoryNames = { "社区通知", "周边服务", "周边商户", "ITV导视", "物业费", "停车费", "通信费", "水电费" };
	private int[] categoryIcons = { R.drawable.index_category_community, R.drawable.index_category_service,
			R.drawable.index_category_area, R.drawable.index_category_video, R.drawable.index_category_property,
			R.drawable.index_category_parking, R.drawable.index_category_phone, R.drawable.index_category_utility };
	private ElasticScrollView scrollView;
	private LinearLayout contentLayout;
	private TextView zoneNameView;

	/**
	 * Carousel items written by MerchantLoadThread and copied into bannerItems by
	 * buildBannerArray.
	 */
	List bannerList;
	List merchants;

	private String[] bannerImageUrls;

    String[] bannerTitles;

	Context context;
	Handler handler;

	/**
	 * Caps how many items toNewsMaps keeps per section.
	 */
	private int maxItems = 2;
	private boolean initialized = false;

	/**
	 * Written by ZoneLoadThread and reset to null by reloadData; the section, notice and
	 * section-click code read it.
	 */
	ContentSections zoneData = null;
	/**
	 * Maps columnId to columnName for the current zone. updateZoneIds rebuilds it and
	 * ZoneLoadThread passes it to the content request.
	 */
	Map zoneIdNameMap;
	String zoneName;
	String zoneId;
	/**
	 * Comma-joined column ids of the current zone, e.g. "3,7,9"; cleared and rebuilt by
	 * updateZoneIds.
	 */
	StringBuffer selectedZoneIds;

	CarouselItem[] bannerItems = null;
	private BannerPagerAdapter bannerAdapter = null;
	private ScheduledExecutorService scrollScheduler = null;
	ViewPager bannerPager = null;
	TextView bannerTitleView = null;
	List dotViews, bannerViews;
	private int screenWidth = 0;

	/**
	 * Carousel position state; startBannerAutoScroll resets both to 0.
	 */
	int currentBanner = 0, lastBanner = 0;

	boolean hasContent = false;
	boolean dataReady;
	
	RelativeLayout emptyLayout;
	LinearLayout loadingLayout;

	/**
	 * Sorts the section's items in place by their natural order, then copies at most maxItems of
	 * them into maps keyed by field name. With five items and maxItems 2, only the first two after
	 * sorting are returned. Returns null when the section has no item list, which showNewsSections
	 * handles like an empty list. ZoneContentClickListener later reads the title, date and
	 * contentDetail keys back.
	 */
	private List toNewsMaps(ContentSection section) {
		List newsList = new ArrayList();
		List sectionList = section.items;

		if (sectionList == null) {
			newsList = null;
		} else {
			Collections.sort(sectionList);
			for (int j = 0; (j < sectionList.size()) && (j < this.maxItems); ++j) {
				ContentItem item = (ContentItem) sectionList.get(j);
				Map newsMap = new HashMap();
				newsMap.put("title", item.title);
				newsMap.put("titleImg", item.titleImg);
				newsMap.put("date", item.date);
				newsMap.put("contentId", item.contentId);
				newsMap.put("contentDetail", item.contentDetail);
				newsMap.put("contentSimpleDetail", item.simpleDetail);
				newsList.add(newsMap);
			}
		}
		return newsList;
	}

	void loadZoneAsync(String columnId) {
		new ZoneLoadThread(this, columnId).start();
	}

	/**
	 * Shows the zone name and stores it with its id, so onStart can restore both later. The pinyin
	 * entry is computed from the zoneName field; both shown callers assign name to zoneName before
	 * calling.
	 */
	final void saveZone(String name, String id) {
		zoneNameView.setText(name);
		PreferenceStore store = PreferenceStore.getInstance(getActivity());
		store.putString("CacheZone", String.valueOf(true));
		store.putString("ZoneName", String.valueOf(name));
		store.putString("ZoneId", id);
		store.putString("ZoneNamePY", PinyinUtils.toPinyin(zoneName));
	}

	/**
	 * true shows the content and hides the empty layout, and false does the reverse. Either way
	 * the pull-to-refresh state of the scroll view is ended.
	 */
	private void showContent(boolean success) {
		if (success) {
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		else {
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		scrollView.onRefreshComplete();
	}

	private void initHandler() {
		handler = new BannerHandler(this);
	}

	/**
	 * The banner frame is registered with the activity's sliding menu as an ignored view. The
	 * screen starts with content hidden and the empty layout shown, while the loading layout stays
	 * hidden until showEmptyState reveals it; its clicks go to RetryClickListener4.
	 */
	private void initViews() {
		scrollView = (ElasticScrollView) rootView.findViewById(R.id.webview_scrollview);
		LinearLayout top = (LinearLayout) View.inflate(getActivity(), R.layout.index_community_top, null);
		scrollView.addChild(top, 1);
		scrollView.setonRefreshListener(new ReloadListener(this));
		FrameLayout banner = (FrameLayout) rootView.findViewById(R.id.rl_adv);
		((MainActivity) context).slidingMenu.addIgnoredView(banner);

		zoneNameView = (TextView) rootView.findViewById(R.id.zone_title);
		if (zoneName != null && zoneName.length() > 0) {
			zoneNameView.setText(zoneName);
		}
		RelativeLayout zoneSel = (RelativeLayout) rootView.findViewById(R.id.loczone_layout);
		zoneSel.setOnClickListener(new ZoneListClickListener(this));
		contentLayout = (LinearLayout) rootView.findViewById(R.id.webview_content);
		contentLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
		loadingLayout.setClickable(true);
		loadingLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		loadingLayout.setOnClickListener(new RetryClickListener4(this));
	}

	/**
	 * Runs on every refreshAll, so the category adapter and its click listener are rebuilt each
	 * time.
	 */
	private void initCategoryGrid() {
		categoryGrid = (WrapContentGridView) rootView.findViewById(R.id.index_category_grid);
		TextView callText = (TextView) rootView.findViewById(R.id.index_category_call);
		callText.setOnClickListener(new PoiMapClickListener2(this));
		setupCategories();
	}

	private void setupCategories() {
		ZoneCategoryAdapter categoryAdapter = new ZoneCategoryAdapter(context, buildCategories());
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * Builds one map per category with keys title and pic, in array order.
	 */
	private List buildCategories() {
		ArrayList categories = new ArrayList();
		for (int i = 0; i < 8; i++) {
			Map category = new HashMap();
			category.put("title", categoryNames[i]);
			category.put("pic", categoryIcons[i]);
			categories.add(category);
		}
		return categories;
	}

	/**
	 * Drops the previous contents and banners, then starts LoadListThread and MerchantLoadThread.
	 * updateZoneIds then starts ZoneLoadThread, but only when the zone has column data.
	 */
	final void reloadData() {
		zoneData = null;
		bannerItems = null;
		startZoneLoadThread();
		startMerchantLoadThread();
		updateZoneIds();
	}

	private void startZoneLoadThread() {
		new LoadListThread(this).start();
	}

	private void startMerchantLoadThread() {
		new MerchantLoadThread(this).start();
	}

	/**
	 * Rebuilds the id list and the name map from the column list stored in the application's
	 * paramMap under the zone name. For columns 3, 7 and 9, selectedZoneIds becomes "3,7,9" with
	 * no trailing comma. menuName ends up as the id of the last column marked selected, or empty
	 * if none is. With no zone name or no column list, the map and buffer stay empty and no
	 * content load starts.
	 */
	private void updateZoneIds() {
		zoneIdNameMap.clear();
		selectedZoneIds.setLength(0);
		if ((zoneName == null) || (zoneName.equals(""))) {
			return;
		}
		List list = (List) SmartCityApplication.getInstance().paramMap.get(zoneName);
		String menuName = "";
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			ColumnItem item = (ColumnItem) list.get(i);
			if (i == list.size() - 1) {
				selectedZoneIds.append(((ColumnItem) list.get(i)).columnId);
			} else {
				selectedZoneIds.append(((ColumnItem) list.get(i)).columnId).append(",");
			}
			if (item.selected) {
				menuName = item.columnId;
			}
			zoneIdNameMap.put(item.columnId, item.columnName);
		}

		loadZoneAsync(menuName);
	}

	private void updateBanners() {
		buildBannerArray();
		setupBanners();
	}

	/**
	 * Leaves bannerItems unchanged when bannerList is empty. Because reloadData sets bannerItems
	 * to null first, an empty carousel ends with the banner frame hidden.
	 */
	private void buildBannerArray() {
		if (bannerList == null || bannerList.size() == 0) {
			return;
		}
		bannerItems = new CarouselItem[bannerList.size()];
		for (int i = 0; i < bannerList.size(); i++) {
			bannerItems[i] = (CarouselItem) bannerList.get(i);
		}
	}

	/**
	 * Sizes the banner frame from the screen width at a 12:5 ratio, e.g. a width of 1080 pixels
	 * gives a height of 450.
	 */
	private void setupBanners() {
		FrameLayout banner = (FrameLayout) rootView.findViewById(R.id.rl_adv);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth * 5 / 12);
		banner.setLayoutParams(layoutParams);

		if (bannerItems != null) {
			banner.setVisibility(View.VISIBLE);
			// These arrays are sized for bannerItems, capped at the four indicator dots.
			bannerTitles = new String[Math.min(bannerItems.length, 4)];
			bannerImageUrls = new String[bannerTitles.length];
			for (int j = 0; j < bannerTitles.length; j++) {
				bannerTitles[j] = bannerItems[j].title;
				bannerImageUrls[j] = bannerItems[j].imageUrl;
			}
			// All four dots are hidden here, and the loop below shows one per banner; with two
			// banners, dots 3 and 4 stay hidden.
			dotViews = new ArrayList();
			dotViews.add(rootView.findViewById(R.id.bp_1));
			dotViews.add(rootView.findViewById(R.id.bp_2));
			dotViews.add(rootView.findViewById(R.id.bp_3));
			dotViews.add(rootView.findViewById(R.id.bp_4));
			for (int j = 0; j < dotViews.size(); j++) {
				((View) dotViews.get(j)).setVisibility(View.GONE);
			}
			bannerTitleView = (TextView) rootView.findViewById(R.id.bptext);
			bannerTitleView.setText(bannerTitles[0]);
			bannerPager = (ViewPager) rootView.findViewById(R.id.bannerpager);
			bannerViews = new ArrayList();
			int width = screenWidth * 5 / 12;
			for (int j = 0; j < bannerTitles.length; j++) {
				ImageView bannerView = new ImageView(context);
				bannerView.setAdjustViewBounds(true);
				// A placeholder drawable is set only while the fragment is visible; the image
				// loader is then given the URL for the view.
				if (isVisible()) {
					bannerView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.load_default));
				}
				else {
					bannerView.setImageDrawable(null);
				}
				SmartCityApplication.imageLoader.displayImage(bannerImageUrls[j], bannerView);
				bannerView.setTag(bannerImageUrls[j]);
				bannerView.setOnClickListener(itemClickListener);
				bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				bannerViews.add(bannerView);
				((View) dotViews.get(j)).setVisibility(View.VISIBLE);
			}
			// The adapter's second argument is bannerTitles.length * 100, e.g. 300 for three
			// banners.
			bannerAdapter = new BannerPagerAdapter(bannerViews, bannerTitles.length * 100);
			bannerPager.setAdapter(bannerAdapter);
			bannerPager.setOnPageChangeListener(new BannerPageChangeListener2(this));
			bannerPager.setOnClickListener(itemClickListener);
			dataReady = true;
			startBannerAutoScroll();
		} else {
			banner.setVisibility(View.GONE);
		}
	}

	/**
	 * Rewinds to page 0 and highlights only the first dot. It then schedules BannerAutoScroller on
	 * a new single-thread executor, first after 5 seconds and then every 10.
	 */
	private void startBannerAutoScroll() {
		bannerPager.setCurrentItem(0);
		for (int i = 0; i < dotViews.size(); i++) {
			((View) dotViews.get(i)).setBackgroundResource(R.drawable.pageindicator_n);
		}
		currentBanner = 0;
		lastBanner = 0;
		((View) dotViews.get(currentBanner)).setBackgroundResource(R.drawable.pageindicator_f);
		scrollScheduler = Executors.newSingleThreadScheduledExecutor();
		scrollScheduler.scheduleAtFixedRate(new BannerAutoScroller(this), 5L, 10L, TimeUnit.SECONDS);
	}

	/**
	 * shutdownNow stops the scheduler. Setting the field to null lets later calls here and in
	 * restartAutoScroll see that no timer is held.
	 */
	private void stopAutoScroll() {
		if (scrollScheduler != null) {
			scrollScheduler.shutdownNow();
			scrollScheduler = null;
		}
	}

	/**
	 * Replaces any running scheduler with a fresh one, so the field holds one timer, and the first
	 * tick again waits 5 seconds.
	 */
	final void restartAutoScroll() {
		if (scrollScheduler != null) {
			scrollScheduler.shutdownNow();
			scrollScheduler = null;
		}
		scrollScheduler = Executors.newSingleThreadScheduledExecutor();
		scrollScheduler.scheduleAtFixedRate(new BannerAutoScroller(this), 5L, 10L, TimeUnit.SECONDS);
	}

	/**
	 * Clears the section container on every call, and clears the shared ZoneContentAdapter cache
	 * when there are sections. Each section's more button is tagged with its section index, which
	 * ZoneNewsClickListener uses to look the section up in zoneData. A section without items keeps
	 * its title but hides its list.
	 */
	private void showNewsSections() {
		LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.zone_sections);
		LayoutInflater inflater = LayoutInflater.from(context);
		contentLayout.removeAllViews();
		List sects = zoneData.sections;
		if (sects == null || sects.size() <= 0) {
			return;
		}
		ZoneContentAdapter.cache.clear();
		for (int i = 0; i < zoneData.sections.size(); i++) {
			int pos = i;
			View sectView = inflater.inflate(R.layout.module_community_section, null);
			contentLayout.addView(sectView);
			ContentSection section = (ContentSection) zoneData.sections.get(pos);
			TextView tview = (TextView) sectView.findViewById(R.id.csect_title);
			tview.setText(section.title);
			TextView moreButton = (TextView) sectView.findViewById(R.id.csect_more);
			moreButton.setOnClickListener(new ZoneNewsClickListener(this));
			moreButton.setTag(Integer.valueOf(pos));
			LinearLayoutForListView contentlist = (LinearLayoutForListView) sectView
					.findViewById(R.id.cview_csectcontent);
			contentlist.removeAllViews();
			List newsContentList = toNewsMaps(section);
			if (newsContentList == null || newsContentList.size() == 0) {
				contentlist.setVisibility(View.GONE);
				continue;
			}
			contentlist.setVisibility(View.VISIBLE);
			ZoneContentAdapter contentAdapter = new ZoneContentAdapter(context, newsContentList,
					R.layout.module_community_content, screenWidth, 0);
			contentlist.setOnclickLinstener(new ZoneContentClickListener(this, newsContentList));
			contentlist.setAdapter(contentAdapter);
		}
	}

	/**
	 * Shows the first notice item as plain text: the HTML-stripped detail if that is non-empty,
	 * otherwise the stripped title. The click listener keeps that item for opening its detail.
	 */
	private void showTopNotice() {
		ContentSection notice = zoneData.notice;
		if (notice == null)
			return;
		List contentList = notice.items;
		if (contentList == null || contentList.size() == 0) {
			return;
		}
		ContentItem contentItem = (ContentItem) contentList.get(0);
		String html = contentItem.contentDetail;
		String noticeText = HtmlUtils.stripHtml(html).length() > 0 ? HtmlUtils.stripHtml(html) : HtmlUtils
				.stripHtml(contentItem.title);
		// Removes any literal "&nbsp;" still in the text.
		noticeText = noticeText.replaceAll("&nbsp;", "");
		TextView tview = (TextView) rootView.findViewById(R.id.zone_topnotice);
		tview.setFocusable(true);
		tview.requestFocus();
		tview.setText(noticeText);
		tview.setOnClickListener(new ZoneNoticeClickListener(this, contentItem));
	}

	/**
	 * Hides the grid when merchants is empty; MerchantItemClickListener2 resolves each tap by
	 * position in merchants.
	 */
	private void showMerchants() {
		WrapContentGridView gridView = (WrapContentGridView) rootView.findViewById(R.id.index_merchant_grid);
		if (merchants == null || merchants.size() == 0) {
			gridView.setVisibility(View.GONE);
			return;
		}
		gridView.setVisibility(View.VISIBLE);
		gridView.setAdapter(new ZoneMerchantAdapter(context, merchants));
		gridView.setOnItemClickListener(new MerchantItemClickListener2(this));
	}

	/**
	 * When hasContent is false, swaps the empty layout for the loading layout set up in initViews.
	 * The refresh state is ended in every case.
	 */
	final void showEmptyState() {
		if (!hasContent) {
			loadingLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		scrollView.onRefreshComplete();
	}

	/**
	 * Skipped when the fragment is not attached, because every step uses the root view, context or
	 * getActivity(). Redraws the banners, sections, notice, merchants and category grid, in that
	 * order.
	 */
	protected void refreshAll() {
		if (isAdded()) {
			showContent(true);
			updateBanners();
			showNewsSections();
			showTopNotice();
			showMerchants();
			initCategoryGrid();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// Request code 100 carries the picked zone's title and zoneId extras. A picked name equal
		// to the current one, ignoring case, changes nothing.
		if (requestCode == 100) {
			String menuName = data.getStringExtra("title");
			String menuId = data.getStringExtra("zoneId");
			if (!menuName.equalsIgnoreCase(zoneName)) {
				// 点击了不同的地域
				zoneName = menuName;
				this.zoneId = menuId;
				if (zoneName != "" && zoneName.length() > 0 && this.zoneId != "" && this.zoneId.length() > 0)
					saveZone(zoneName, this.zoneId);
				// Clears the screen and stops the carousel before reloading, so the old zone's
				// banners no longer rotate.
				showContent(false);
				loadingLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				stopAutoScroll();
				reloadData();
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.index_community, container, false);
		context = getActivity();

		// Screen width in pixels, used for the banner size and passed to each ZoneContentAdapter.
		screenWidth = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getWidth();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopAutoScroll();
	}

	@Override
	public void onStart() {
		super.onStart();
		// This guard limits the setup to the first start; later starts leave the state and views
		// untouched.
		if (!initialized) {
			bannerList = new ArrayList();
			merchants = new ArrayList();
			zoneIdNameMap = new HashMap();
			selectedZoneIds = new StringBuffer();
			zoneName = PreferenceStore.getInstance(context).getString("ZoneName");
			zoneId = PreferenceStore.getInstance(context).getString("ZoneId");
			// ZoneLoadCallback uses the views and, through the threads it starts, the handler;
			// both are set up just below in this same call.
			new ZoneListTask(zoneCallback).execute();
			initHandler();
			initViews();
			initialized = true;
		}
	}

	private ZoneDataCallback zoneCallback = new ZoneLoadCallback(this);
	/**
	 * Shared by every banner image and by the pager itself.
	 */
	public StatusClickListener itemClickListener = new BannerClickListener(this);
}
