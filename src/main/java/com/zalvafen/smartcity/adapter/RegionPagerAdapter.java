/*
 * Supplies one RegionFragment per pager page, choosing the layout by the session's city name,
 * which is read once at construction. For "咸宁市" there is one page titled "咸宁", fed from the
 * "xianning" list. Any other city gets one page per Region.values() entry, titled from titles,
 * with positions 0 to 3 fed from "wuchang", "hankou", "hanyan" and "qiaosui". setData must be
 * called before the pager asks for a page, since createRegionFragment reads dataMap without a null
 * check.
 */
package com.zalvafen.smartcity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.fragment.region.RegionFragment;
import com.zalvafen.smartcity.utils.Region;

import java.util.List;
import java.util.Map;

/**
 * 按区域分页，每个区域的数据以 list 形式存放在 Map 中
 */

public class RegionPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private String[] titles = { "武昌", "汉口", "汉阳", "桥隧" };
	private Region[] regions = Region.values();
	/**
	 * Passed unchanged to each fragment that is created.
	 */
	private SparseArray fragmentRefs;
	private Map dataMap;
	private String cityName;

	public RegionPagerAdapter(FragmentManager fm, SparseArray fragmentRefs) {
		super(fm);
		this.fragmentRefs = fragmentRefs;
		this.cityName = UserSession.getInstance().getCityName();
	}

	@Override
	public Fragment getItem(int position) {
		return createRegionFragment(position);
	}

	public void setData(Map dataMap) {
		this.dataMap = dataMap;
	}

	@Override
	public int getCount() {
		return cityName.equals("咸宁市") ? 1 : regions.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return cityName.equals("咸宁市") ? "咸宁" : titles[position];
	}

	public RegionFragment createRegionFragment(int position) {
		RegionFragment fragment = null;
		if (cityName.equals("咸宁市")) {
			fragment = RegionFragment.newInstance(regions[position], position,
					fragmentRefs,
					(List) dataMap.get("xianning"));
		} else {
			if (0 == position) {
				fragment = RegionFragment.newInstance(regions[position], position,
						fragmentRefs,
						(List) dataMap.get("wuchang"));
			} else if (1 == position) {
				fragment = RegionFragment.newInstance(regions[position], position,
						fragmentRefs,
						(List) dataMap.get("hankou"));
			} else if (2 == position) {
				fragment = RegionFragment.newInstance(regions[position], position,
						fragmentRefs,
						(List) dataMap.get("hanyan"));
			} else if (3 == position) {
				fragment = RegionFragment.newInstance(regions[position], position,
						fragmentRefs,
						(List) dataMap.get("qiaosui"));
			}
		}

		return fragment;

	}
}
