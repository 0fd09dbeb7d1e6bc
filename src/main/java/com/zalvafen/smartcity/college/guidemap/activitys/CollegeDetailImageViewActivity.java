/*
 * Full-screen viewer that pages through the image URLs passed in the urls extra. bindViews builds
 * one ImageView per URL, shows a placeholder until the shared image loader fills it, tags each
 * view with its URL and hands the list to BannerPagerAdapter. ImagePageChangeListener then follows
 * page changes, and the counter starts on the first page.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollegeDetailImageViewActivity extends ParentTitleActivity {

	TextView counterView;

	String[] imageUrls;

	Context context;

	private void bindViews() {
		counterView = (TextView) findViewById(R.id.tv_i_counter);
		// For three URLs the counter starts as 1/3; imageUrls must be non-null here.
		counterView.setText("1/" + imageUrls.length);

		ViewPager pager = (ViewPager) findViewById(R.id.vp_i);
		List<View> views = new ArrayList<View>();

		for (int i = 0; i < imageUrls.length; i++) {
			ImageView v = new ImageView(this);
			v.setScaleType(ImageView.ScaleType.CENTER_CROP);
			v.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			v.setAdjustViewBounds(true);
			v.setImageDrawable(this.getResources()
					.getDrawable(2130838437));
			// The placeholder set above stays visible until this load completes.
			SmartCityApplication.imageLoader.displayImage(imageUrls[i], v);
			v.setTag(imageUrls[i]);
			views.add(v);
		}
		BannerPagerAdapter advertismentAdapter = new BannerPagerAdapter(views,
				imageUrls.length);
		pager.setAdapter(advertismentAdapter);
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));

		((ImageView) findViewById(R.id.iv_i_back)).setOnClickListener(new DetailBackClickListener2(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903178);

		this.context = this;

		imageUrls = getIntent().getStringArrayExtra("urls");

		bindViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Action 0 is KeyEvent.ACTION_DOWN, so the screen finishes on the press, applies the exit
		// animation, and still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
			((Activity) context).finish();
			overridePendingTransition(0, 2130968594);
		}
		return super.onKeyDown(keyCode, event);
	}
}
