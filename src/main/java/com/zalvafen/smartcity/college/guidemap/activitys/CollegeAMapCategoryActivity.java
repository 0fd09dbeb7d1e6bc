/*
 * Shows point-of-interest categories as ViewPager pages under a tab indicator and opens a map of
 * the current category's points. onCreate wires the two buttons and the retry layout, then starts
 * TypeListTask, whose result goes to PoiCategoryCallback. setupPager needs categories filled; it
 * hides the progress and retry layouts and builds CategoryPagerAdapter. selectTab keeps
 * selectedTab in step with the indicator, and openPoiMap uses that index to choose the page whose
 * points go to CollegePoiMapInfoMultiActivity.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.guidemap.fragment.PoiListFragment;
import com.zalvafen.smartcity.college.guidemap.bean.PoiItem2;
import com.zalvafen.smartcity.college.guidemap.task.TypeListTask;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollegeAMapCategoryActivity extends BaseActivity {

	@SuppressWarnings("unused")
	private static final String[] categoryNames = new String[] { "服务", "景点",
			"餐饮", "院系", "宿舍" };

	static final int[] categoryIcons = new int[] { 2130837749,
			2130837750, 2130837751,
			2130837752, 2130837753 };

	private TabPageIndicator tabIndicator;
	private Button firstButton, secondButton;

	private int selectedTab = 0;

	/**
	 * Raw category list; setupPager takes the pager's offscreen limit from its size, so it must be
	 * non-null before that call.
	 */
	List categories;
	android.support.v4.app.FragmentPagerAdapter pagerAdapter;

	RelativeLayout progressLayout;
	LinearLayout retryLayout;

	CollegeDataCallback poiLoadCallback = new PoiCategoryCallback(this);

	/**
	 * Turns each map into a PoiItem2 by calling toString on its id, title, desc, lat and lon
	 * entries; for example {id=5, title=Gate, desc=Main, lat=30.1, lon=120.2} becomes
	 * PoiItem2("5", "Gate", "Main", "30.1", "120.2"). A null or empty list gives null, not an
	 * empty list.
	 */
	private ArrayList<PoiItem2> toPoiItems(List poiList) {
		if (poiList != null && poiList.size() != 0) {
			ArrayList<PoiItem2> resultList = new ArrayList<PoiItem2>();

			for (int i = 0; i < poiList.size(); i++) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) poiList.get(i);
				String id = map.get("id").toString();
				String title = map.get("title").toString();
				String content = map.get("desc").toString();
				String latitude = map.get("lat").toString();
				String longitude = map.get("lon").toString();
				PoiItem2 item = new PoiItem2(id, title, content, latitude,
						longitude);

				resultList.add(item);
			}

			return resultList;
		}

		return null;
	}

	final void selectTab(int tabToSelect) {
		// Reselecting the current tab repeats the call for that tab alone. Otherwise the old index
		// gets the other constant, then the new index is marked and stored.
		if (selectedTab == tabToSelect) {
			tabIndicator.a(tabToSelect, -12353090);
			return;
		}

		tabIndicator.a(selectedTab, -16777216);
		tabIndicator.a(tabToSelect, -12353090);

		selectedTab = tabToSelect;
	}

	private void bindIndicator(TabPageIndicator indicator) {
		indicator.setOnClickListener(new TabIndicatorClickListener(this));
		indicator.setOnPageChangeListener(new TabPageChangeListener(this));
		// Runs TabIndicatorSetupTask later on the UI thread, after both listeners above are set.
		indicator.post(new TabIndicatorSetupTask(this));
	}

	/**
	 * Opens the map with the POIs of the selected category
	 */
	final void openPoiMap() {
		PoiListFragment f = (PoiListFragment) pagerAdapter
				.getItem(selectedTab);
		List poiList = f.getPois();

		// A category with no points does nothing, so toPoiItems never returns null on this path.
		if (poiList == null || poiList.size() == 0) {
			return;
		}

		ArrayList<PoiItem2> poiArray = toPoiItems(poiList);

		Intent it = new Intent();
		it.setClass(this, CollegePoiMapInfoMultiActivity.class);
		it.putExtra("poi", poiArray);
		startActivity(it);
		overridePendingTransition(2130968590, 2130968577);
	}

	final void setupPager() {
		progressLayout.setVisibility(View.GONE);
		retryLayout.setVisibility(View.GONE);

		pagerAdapter = new CategoryPagerAdapter(this, getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.vp);
		// Keeps every category page alive; with 5 categories the pager retains up to 5 pages on
		// each side of the current one.
		pager.setOffscreenPageLimit(categories.size());
		pager.setAdapter(pagerAdapter);

		tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicators);
		// The indicator reads the pager's adapter, so the adapter is set first, just above.
		tabIndicator.setViewPager(pager);

		pager.setVisibility(View.VISIBLE);
		tabIndicator.setVisibility(View.VISIBLE);

		bindIndicator(tabIndicator);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903147);
		firstButton = (Button) findViewById(R.id.btn_amap);
		firstButton.setOnClickListener(new FirstButtonClickListener(this));

		secondButton = (Button) findViewById(R.id.btn_query);
		secondButton.setOnClickListener(new SecondButtonClickListener(this));

		progressLayout = (RelativeLayout) findViewById(R.id.loading_indicator);
		retryLayout = (LinearLayout) findViewById(R.id.retry);
		retryLayout.setOnClickListener(new RetryClickListener(this));
		// Category data arrives through poiLoadCallback; nothing in onCreate builds the pager.
		new TypeListTask(poiLoadCallback).execute();
	}
}
