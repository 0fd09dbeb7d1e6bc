/*
 * Two-tab topic browser: a pager holding the hot list at position 0 and the latest list at
 * position 1. Tapping a tab and swiping the pager both update tabIndex and the tab colours, so the
 * highlighted tab always matches the page. onCreate must find the views before the fragments and
 * page listener are set up, and the cursor before its width is set.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.zalvafen.smartcity.college.weibo.adapter.WeiboPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollegeWeiboTopicListActivity extends BaseActivity {

	TextView hotTab;
	TextView latestTab;
	ImageView cursor;
	/**
	 * Index of the selected tab; starts at 0 to match the initial page, so tapping the hot tab at
	 * start does nothing.
	 */
	int tabIndex;
	int screenWidth;
	
	ViewPager pager;
	private List fragments = new ArrayList();
	private WeiboPagerAdapter pagerAdapter;
	
	private CollegeWeiboLatestTopicListActivity latestFragment;
	private CollegeWeiboHotTopicListActivity hotFragment;
		
	/**
	 * Gives the tab cursor half the screen width, one slot for each of the two tabs.
	 */
	private void initCursorWidth(){
		DisplayMetrics  metric  =  new  DisplayMetrics();  
		 getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		 screenWidth = metric.widthPixels;
		
		 LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)cursor.getLayoutParams();
		 param.width = (screenWidth / 2);
		 cursor.setLayoutParams(param);
	}
	
	private void initFragments(){
		hotFragment = new CollegeWeiboHotTopicListActivity();
		latestFragment = new CollegeWeiboLatestTopicListActivity();
		
		fragments.add(hotFragment);
		fragments.add(latestFragment);
		
		// The list order fixes the page positions that the tab handlers and page listener rely on:
		// hot first, latest second.
		pagerAdapter = new WeiboPagerAdapter(this.getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int position,
					float offsetPercent, int offsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Swipes go through here, so tabIndex must be updated too, or a later tab tap
				// would wrongly return early.
				if(position==0){
					resetTabColors();
					hotTab.setTextColor(0xFFea5d00);
					tabIndex = 0;
				}else if(position == 1){
					resetTabColors();
					latestTab.setTextColor(0xFFea5d00);
					tabIndex = 1;
				}
			}
        });
        
        ImageView backButton = (ImageView) findViewById(R.id.head_left_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
        
	}
	
	private void initViews(){
		pager = (ViewPager) findViewById(R.id.college_weibo_topic_list_pager);
		
		hotTab = (TextView) findViewById(R.id.college_weibo_topic_list_hot_tab);
		hotTab.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Ignores a tap on the already selected tab; otherwise it sets the highlight, then
				// moves the pager, which also triggers onPageSelected.
				if(tabIndex == 0)
					return;
				resetTabColors();
				tabIndex = 0;
				hotTab.setTextColor(0xFFea5d00);
				pager.setCurrentItem(0);
			}
			
		});
		
		latestTab = (TextView) findViewById(R.id.college_weibo_topic_list_latest_tab);
		latestTab.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if(tabIndex == 1)
					return;
				resetTabColors();
				tabIndex = 1;
				latestTab.setTextColor(0xFFea5d00);
				pager.setCurrentItem(1);
			}
			
		});
		
		cursor = (ImageView) findViewById(R.id.college_weibo_topic_list_cursor);
	}
	
	/**
	 * Both tabs go back to black before the caller highlights the selected one.
	 */
	final void resetTabColors(){
		hotTab.setTextColor(0xFF000000);
		latestTab.setTextColor(0xFF000000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_weibo_topic_layout);
		initViews();
		initFragments();
		initCursorWidth();
	}

	
}
