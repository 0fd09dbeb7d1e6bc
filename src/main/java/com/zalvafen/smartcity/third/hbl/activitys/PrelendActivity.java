package com.zalvafen.smartcity.third.hbl.activitys;

import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.adapter.PrelendPagerAdapter;

/**
 * 预借查询：当前预借和预借历史。
 */
public class PrelendActivity extends HblPagerActivity {

	@Override
	FragmentPagerAdapter createAdapter() {
		return new PrelendPagerAdapter(getSupportFragmentManager());
	}

	@Override
	int[] texts() {
		return new int[] { R.string.hbl_prelend_title, R.string.hbl_prelend_current, R.string.hbl_prelend_history };
	}
}
