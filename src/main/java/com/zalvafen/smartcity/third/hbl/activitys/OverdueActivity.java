package com.zalvafen.smartcity.third.hbl.activitys;

import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.adapter.OverduePagerAdapter;

/**
 * 逾期查询：已逾期和一周内到期。
 */
public class OverdueActivity extends HblPagerActivity {

	@Override
	FragmentPagerAdapter createAdapter() {
		return new OverduePagerAdapter(getSupportFragmentManager());
	}

	@Override
	int[] texts() {
		return new int[] { R.string.hbl_overdue_title, R.string.hbl_overdue_now, R.string.hbl_overdue_week };
	}
}
