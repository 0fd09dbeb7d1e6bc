/*
 * Shows two reservation pages in a ViewPager, backed by MainPagerAdapter. Tab buttons and swipes
 * stay in step: a button click changes the page, and onPageSelected disables the current tab's
 * button and greys it deep. Moving to page 1 also triggers the CancelCallback, if one has been
 * registered through setPageListener. If there is no login, the screen closes before any layout is
 * set.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.zalvafen.smartcity.third.hbl.adapter.MainPagerAdapter;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

public class ReservationActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ImageView backView;
	private Button tab1Button;
	private Button tab2Button;
	private ViewPager pager;
	private MainPagerAdapter pagerAdapter;
	/**
	 * Null until setPageListener is called; onPageSelected checks for null before using it.
	 */
	private CancelCallback pageListener;

	@Override
	public void onPageSelected(int pos) {
		switch (pos) {
		case 0:{
			// The disabled button marks the current tab, so pressing it again does nothing.
			this.tab1Button.setEnabled(false);
			this.tab1Button.setTextColor(getResources().getColor(R.color.color_deep_gray));
			this.tab2Button.setEnabled(true);
			this.tab2Button.setTextColor(getResources().getColor(R.color.color_light_gray));
			break;
		}
		case 1: {
			this.tab1Button.setEnabled(true);
			this.tab1Button.setTextColor(getResources().getColor(R.color.color_light_gray));
			this.tab2Button.setEnabled(false);
			this.tab2Button.setTextColor(getResources().getColor(R.color.color_deep_gray));
			// Runs each time page 1 is selected, whether by a swipe or through tab2's click.
			if (this.pageListener != null) {
				this.pageListener.onCancel();
			}
			break;
		}
		}
	}

	@Override
	public void onPageScrollStateChanged(int pos) {
	}

	@Override
	public void onPageScrolled(int pos, float number, int arg) {
	}

	public void setPageListener(CancelCallback cancelCallback) {
		this.pageListener = cancelCallback;
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn:
				finish();
				overridePendingTransition(0, R.anim.push_down_out);
				break;
			case R.id.tab1_btn:
				this.pager.setCurrentItem(0);
				break;
			case R.id.tab2_btn:
				this.pager.setCurrentItem(1);
				break;
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!Readerinfo.isLoggedIn()) {
			finish();
			overridePendingTransition(0, R.anim.push_down_out);
			return;
		}
		setContentView(R.layout.reserveation_layout);
		((TextView) findViewById(R.id.page_title)).setText(R.string.hbl_reader_reserve_info_title);
		this.backView = ((ImageView) findViewById(R.id.back_btn));
		this.tab1Button = ((Button) findViewById(R.id.tab1_btn));
		this.tab2Button = ((Button) findViewById(R.id.tab2_btn));
		this.pager = ((ViewPager) findViewById(R.id.view_pager));
		this.pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		this.pager.setAdapter(this.pagerAdapter);
		this.pager.setOnPageChangeListener(this);
		this.backView.setOnClickListener(this);
		this.tab1Button.setOnClickListener(this);
		this.tab2Button.setOnClickListener(this);
		// Page 0 shows first, so its button starts disabled; the colours are only set once a page
		// change happens.
		this.tab1Button.setEnabled(false);
	}
}
