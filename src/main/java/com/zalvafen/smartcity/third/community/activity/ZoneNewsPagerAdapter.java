package com.zalvafen.smartcity.third.community.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.third.community.bean.ColumnItem;

/**
 * 每个子栏目一页，标题为栏目名。
 */
class ZoneNewsPagerAdapter extends FragmentPagerAdapter {
	final ZoneNewsActivity activity;

	ZoneNewsPagerAdapter(ZoneNewsActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		ColumnItem column = (ColumnItem) activity.columns.get(position);
		return ZoneNewsFragment.newInstance(column.columnId, activity.groupId);
	}

	@Override
	public int getCount() {
		return activity.columns.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ((ColumnItem) activity.columns.get(position)).columnName;
	}
}
