package com.zalvafen.smartcity.college.guidemap.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.college.guidemap.fragment.PoiListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 每个 POI 分类一页。页面建好后保留，getItem 再次取到的是同一个 PoiListFragment。
 */
class CategoryPagerAdapter extends FragmentPagerAdapter {

	final CollegeAMapCategoryActivity activity;
	private List<PoiListFragment> pages = new ArrayList<PoiListFragment>();

	CategoryPagerAdapter(CollegeAMapCategoryActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		for (int i = 0; i < activity.categories.size(); i++) {
			Map category = (Map) activity.categories.get(i);
			pages.add(PoiListFragment.newInstance(Integer.parseInt(category.get("type").toString())));
		}
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ((Map) activity.categories.get(position)).get("title").toString();
	}
}
