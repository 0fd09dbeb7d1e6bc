package com.zalvafen.smartcity.third.hbl.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

/**
 * 读者空间里两页的查询界面（借阅、预借、逾期）：标题、两个标签按钮和分页，布局与预约界面相同。
 */
abstract class HblPagerActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private ViewPager pager;
	private Button tab1Button;
	private Button tab2Button;

	abstract FragmentPagerAdapter createAdapter();

	/** 标题、第一页、第二页的文字。 */
	abstract int[] texts();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!Readerinfo.isLoggedIn()) {
			finish();
			return;
		}
		setContentView(R.layout.reserveation_layout);
		int[] texts = texts();
		((TextView) findViewById(R.id.page_title)).setText(texts[0]);
		tab1Button = (Button) findViewById(R.id.tab1_btn);
		tab2Button = (Button) findViewById(R.id.tab2_btn);
		tab1Button.setText(texts[1]);
		tab2Button.setText(texts[2]);
		pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(createAdapter());
		pager.setOnPageChangeListener(this);
		tab1Button.setOnClickListener(this);
		tab2Button.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		tab1Button.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(0, R.anim.push_down_out);
			break;
		case R.id.tab1_btn:
			pager.setCurrentItem(0);
			break;
		case R.id.tab2_btn:
			pager.setCurrentItem(1);
			break;
		}
	}

	@Override
	public void onPageSelected(int position) {
		tab1Button.setEnabled(position != 0);
		tab2Button.setEnabled(position != 1);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
