package com.zalvafen.smartcity.third.hbl.activitys;

import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.adapter.LoanPagerAdapter;

/**
 * 借阅查询：当前借阅和借还记录。
 */
public class LoanActivity extends HblPagerActivity {

	@Override
	FragmentPagerAdapter createAdapter() {
		return new LoanPagerAdapter(getSupportFragmentManager());
	}

	@Override
	int[] texts() {
		return new int[] { R.string.hbl_loan_title, R.string.hbl_loan_current, R.string.hbl_loan_history };
	}
}
