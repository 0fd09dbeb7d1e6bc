/*
 * Shows one of the user's earlier posts from the "item" extra, with the "date" extra as the screen
 * title. onCreate reads the screen width, sets up a square container and image pager of that
 * width, then binds images, text and counts in that order. Images are paged as full-size views on
 * a black background; when there are none the container shrinks to its content and the text is
 * placed at its top with 20 px margins. Taps on the title action button and the text area go to
 * listener classes that are given this activity.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;
import com.zalvafen.smartcity.college.util.ExpressionUtils;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;
import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;

import java.util.ArrayList;
import java.util.List;

public class CollegeWeiboMyPrevActivity extends ParentTitleActivity {

	Context context;

	private String dateText;

	WeiboItem weiboItem;
	/**
	 * Pixel width of the display, used for both sides of the square image area.
	 */
	private int screenWidth = 0;

	private RelativeLayout container;
	private ViewPager imagePager;
	private TextView contentView;
	private LinearLayout contentLayout;
	ImageView actionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_weibo_my_previous);
		context = this;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;

		Intent intent = getIntent();
		weiboItem = (WeiboItem) intent.getSerializableExtra("item");
		// dateText must be read before initViews, which puts it in the title.
		dateText = intent.getStringExtra("date");

		initViews();
		loadContent();
	}

	private void initViews() {
		// title
		TextView titleView = (TextView) findViewById(R.id.zhbs_title_name_lay);
		titleView.setText(dateText);

		ImageView backView = (ImageView) findViewById(R.id.zhbs_title_back_lay);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});

		actionButton = (ImageView) findViewById(R.id.zhbs_title_action);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new MyPrevActionClickListener(this));
		container = (RelativeLayout) findViewById(R.id.college_my_previous_container);
		// Container and pager are made screenWidth square, e.g. 1080 by 1080; bindImages undoes
		// this when the post has no images.
		container.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				screenWidth));
		imagePager = (ViewPager) findViewById(R.id.college_my_previous_image);
		imagePager.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
				screenWidth));
		contentView = (TextView) findViewById(R.id.college_my_previous_content);
		contentLayout = (LinearLayout) findViewById(R.id.college_my_previous_content_layout);
		contentLayout.setOnClickListener(new MyPrevContentClickListener(this));
	}

	OnResultListener callback = new MyPrevResultListener(this);

	private void loadContent() {
		bindImages();
		bindText();
		bindCounts();
	}

	private void bindImages() {
		// A null value or "0" both mean no images; otherwise each comma-separated URL gets its own
		// page.
		if (weiboItem.imageUrls != null && !weiboItem.imageUrls.equals("0")) {
			imagePager.setVisibility(View.VISIBLE);
			String[] imageVals = weiboItem.imageUrls.split(",");
			List<View> viewList = new ArrayList<View>();
			for (int i = 0; i < imageVals.length; i++) {
				ImageView iv = new ImageView(CollegeWeiboMyPrevActivity.this);
				iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				iv.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				iv.setAdjustViewBounds(true);
				iv.setBackgroundColor(Color.BLACK);
				// Each page is given app_default before displayImage is asked to load its URL into
				// it.
				Drawable drawable = getResources()
						.getDrawable(R.drawable.app_default);
				iv.setImageDrawable(drawable);
				SmartCityApplication.imageLoader.displayImage(imageVals[i], iv);

				viewList.add(iv);
			}

			// The adapter gets the page views along with their count.
			BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(viewList,
					imageVals.length);
			imagePager.setAdapter(pagerAdapter);
		} else {
			imagePager.setVisibility(View.GONE);
			container.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			int padding = 20;
			params.setMargins(padding, padding, padding, padding);
			contentView.setLayoutParams(params);
		}
	}

	private void bindText() {
		// Blank or missing text hides the text view; otherwise the trimmed text is shown with
		// emoticon spans but without topic or URL links.
		if (weiboItem.content != null && !weiboItem.content.trim().equals("")) {
			final SpannableString contentSpan = ExpressionUtils.toExpressionSpan(
					context, weiboItem.content.trim());
			contentView.setText(contentSpan);
		} else {
			contentView.setVisibility(View.GONE);
		}
	}

	private void bindCounts() {
		TextView commentCountView = (TextView) findViewById(R.id.college_my_previous_comment_count);
		// Counts are shown as bare numbers, with no label text as on the detail screen.
		commentCountView.setText(weiboItem.replyCount + "");

		TextView sloveCountView = (TextView) findViewById(R.id.college_my_previous_slove_count);
		sloveCountView.setText(weiboItem.likeCount + "");
	}
}
