/*
 * Index screen of city apps: a banner pager of featured items above a tab pager of app categories.
 * onStart runs initViews once, which creates dataHandler and calls loadData; the fetch thread
 * fills appData, and the handler then builds the banner and tabs on the main thread. Banner images
 * and their id/title maps sit in two parallel lists whose positions match the image tags, the dots
 * and currentPage. Showing the fragment again with needRefresh set clears those lists and reloads
 * for the session's current city.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;
import com.zalvafen.smartcity.bean.common.AppItem;
import com.zalvafen.smartcity.bean.common.ListPair;
import com.zalvafen.smartcity.bean.common.ListTriple;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.ui.FixedSpeedScroller;
import com.zalvafen.smartcity.ui.MyViewPager;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexAppFragment extends Fragment {

	private View rootView;
	Activity activity;
	String cityName;
	TabPageIndicator tabIndicator;
	Handler dataHandler;
	/**
	 * Written by the fetch thread and read by the handler; its first list backs getItem, its
	 * second sets the tab pager's offscreen limit, and its third holds the banner items.
	 */
	ListTriple appData;
	AppListPagerAdapter pagerAdapter;

	private LinearLayout errorLayout;
	private RelativeLayout loadingLayout;
	private ViewPager bannerPager;
	private List bannerViews;
	/**
	 * Parallel to bannerViews: entry i holds the id, title and thumb for the image tagged i.
	 */
	List bannerItems;
	TextView titleView;
	int currentPage;
	int pendingIndex;
	List dotViews;
	int refreshCount;
	private boolean loadPending;
	private Runnable loadTask;
	private int screenWidth;
	private int selectedTab;
	private Boolean started;

	public Boolean needRefresh;
	LinearLayout contentLayout;

	private int[] categoryIds = { 222285, 222289, 222288, 222287 };
	private StatusClickListener itemClickListener;
	private ViewPager.OnPageChangeListener pageChangeListener;

	public IndexAppFragment() {
		needRefresh = false;
		started = false;
		currentPage = 0;
		dotViews = null;
		loadPending = true;
		loadTask = new AppDataLoadTask(this);
		itemClickListener = new AppTileClickListener(this);
		pageChangeListener = new BannerPageChangeListener3(this);
	}

	public ListPair getItem(int i) {
		return (ListPair) appData.getFirst().get(i);
	}

	/**
	 * The views are toggled only after initViews has found them; each call starts a new thread
	 * running the shared loadTask.
	 */
	public void loadData() {
		if (contentLayout != null) {
			contentLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		new Thread(loadTask).start();
	}

	private void setDotState(View dot, boolean enable) {
		// The sizes are raw pixels: a 6 by 6 dot with 2 pixels on each side.
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(6, 6);
		dotParams.setMargins(2, 0, 2, 0);
		dot.setLayoutParams(dotParams);
		if (!enable) {
			dot.setBackgroundResource(R.drawable.dot_unfocus);
		} else {
			dot.setBackgroundResource(R.drawable.dot_focus);
		}
	}

	/**
	 * Appends rather than replaces, so a reload must clear both lists first, as onHiddenChanged
	 * does. The banner height is five twelfths of the width; for example, a width of 1080 gives
	 * 450.
	 */
	void populateBanner(List appItems) {
		if (bannerViews == null) {
			bannerViews = new ArrayList();
		}
		if (bannerItems == null) {
			bannerItems = new ArrayList();
		}
		int bannerHeight = screenWidth * 5 / 12;
		if (appItems != null && appItems.size() > 0) {
			for (int i = 0; i < appItems.size(); i++) {
				AppItem appItem = (AppItem) appItems.get(i);
				Map map = new HashMap();
				ImageView img = new ImageView(activity);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				img.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, bannerHeight));
				img.setAdjustViewBounds(true);
				img.setOnClickListener(itemClickListener);
				// AppTileClickListener uses this index to find the item in bannerItems.
				img.setTag(Integer.valueOf(i));
				img.setImageDrawable(getResources().getDrawable(R.drawable.image_load_norectangle));
				SmartCityApplication.imageLoader.displayImage(appItem.thumb, img);
				map.put("id", appItem.id);
				map.put("title", appItem.title);
				map.put("thumb", appItem.thumb);
				bannerViews.add(img);
				bannerItems.add(map);
			}
		}
	}

	void setBannerVisible(boolean visible) {
		if (visible) {
			tabIndicator.setVisibility(View.VISIBLE);
			bannerPager.setVisibility(View.VISIBLE);
		} else {
			tabIndicator.setVisibility(View.GONE);
			bannerPager.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the detail screen for the banner item at position, then logs the tap to the stats
	 * table with the title prefixed. The city it logs is read fresh from the session, not from the
	 * field.
	 */
	final void openAppDetail(int position) {
		Map itemMap = (Map) bannerItems.get(position);
		String appId = itemMap.get("id").toString();
		String title = itemMap.get("title").toString();
		Intent intent = new Intent();
		intent.putExtra("app_id", appId);
		intent.setClass(activity, AppDetailActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.open_main, R.anim.open_next);
		String cityName = UserSession.getInstance().getCityName();
		StatsDatabase.execWrite(activity, "insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
				new Object[] { Integer.valueOf(82), Integer.valueOf(1), appId, "城市/" + title, cityName });
	}

	private void initViews() {
		contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_inner_content);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.progress_loading);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_retry);
		errorLayout.setClickable(true);
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setOnClickListener(new RefreshClickListener3(this));
		createHandler();
		loadData();
	}

	/**
	 * Calls the indicator with newIndex and 0xff4381be; when the tab changes, it first calls it
	 * with the old index and 0xff000000, then records newIndex.
	 */
	final void selectTab(int newIndex) {
		if (selectedTab == newIndex) {
			tabIndicator.a(newIndex, 0xff4381be);
		} else {
			tabIndicator.a(selectedTab, 0xff000000);
			tabIndicator.a(newIndex, 0xff4381be);
			selectedTab = newIndex;
		}
	}

	final void showError() {
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the loading view and hides the error view; the retry listener calls it before
	 * loadData.
	 */
	final void showContent() {
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}

	final void hideAll() {
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
	}

	private void createHandler() {
		dataHandler = new AppDataHandler(this);
	}

	final void bindTabIndicator() {
		// Needs the bannerPager assigned by setupAdapter, because the indicator is bound to that
		// pager.
		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.app_indicator);
		tabIndicator.setViewPager(bannerPager);
		tabIndicator.setOnClickListener(new IndicatorClickListener(this));
		tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
		tabIndicator.post(new PagerSyncTask(this));
	}

	final void setupPagerScroller() {
		// Any failure in the reflection is dropped, and the pager keeps its default scroller.
		try {
			// Swap the pager's private scroller for one with a fixed scroll duration
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(bannerPager.getContext(),
					new AccelerateInterpolator());
			field.set(bannerPager, scroller);
			scroller.setScrollDuration(200);
		} catch (Exception e) {
		}
	}

	final void prepareBanner() {
	}

	final void showBanner() {
		screenWidth = SmartCityApplication.screenWidth;
		int bannerHeight = screenWidth * 5 / 12;
		RelativeLayout layout = (RelativeLayout)rootView.findViewById(R.id.appareaViewpage);
		layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, bannerHeight));
		layout.setVisibility(View.VISIBLE);
		MyViewPager viewPager = (MyViewPager) rootView.findViewById(R.id.bannerViewPager);
		// bannerViews must already be filled by populateBanner; its size is also passed to the
		// adapter.
		BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(bannerViews, bannerViews.size());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);

		// Dots are built only for two or more items; with one item no dots are added and dotViews
		// is not reassigned.
		if (bannerItems.size() > 1) {
			dotViews = new ArrayList();
			LinearLayout dotLayout = (LinearLayout) rootView.findViewById(R.id.pointLinearLayout);
			dotLayout.removeAllViews();
			for (int i = 0; i < bannerItems.size(); i++) {
				View dot = new View(activity);
				if (i == currentPage) {
					setDotState(dot, true);
				} else {
					setDotState(dot, false);
				}
				dotLayout.addView(dot);
				dotViews.add(dot);
			}
		}
	}

	final void setupAdapter() {
		// The first call finds the tab pager and sets its offscreen limit to the number of tabs,
		// so 4 tabs keep up to 4 pages loaded on each side; later calls only notify the adapter.
		if (pagerAdapter == null) {
			pagerAdapter = new AppListPagerAdapter(this, getFragmentManager());
			bannerPager = (ViewPager) rootView.findViewById(R.id.app_list_pager);
			bannerPager.setOffscreenPageLimit(appData.getSecond().size());
			bannerPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	public void refresh() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_index_app, container, false);
		screenWidth = SmartCityApplication.screenWidth;
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads only when the fragment is shown again with needRefresh set; the flag is cleared
		// after loadData starts.
		if (hidden == false && needRefresh == true) {
			this.appData = null;
			showContent();
			cityName = UserSession.getInstance().getCityName();
			// The banner lists exist once pagerAdapter does, because the same success path builds
			// both.
			if (pagerAdapter != null) {
				bannerViews.clear();
				bannerItems.clear();
				pagerAdapter.notifyDataSetChanged();
			}
			loadData();
			needRefresh = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// started limits initViews, and so the first load, to one run per fragment instance, even
		// though onStart repeats.
		if (!started) {
			activity = getActivity();
			cityName = UserSession.getInstance().getCityName();
			initViews();
			started = true;
		}
	}
}
