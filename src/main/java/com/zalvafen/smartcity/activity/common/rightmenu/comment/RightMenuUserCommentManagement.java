/*
 * Hosts three comment lists in a ViewPager, under three tab labels with a sliding cursor beneath
 * them. onCreate must find the views first, then build the pager, then size the cursor, because
 * the later two steps use fields that initViews fills. Tab label clicks jump to pages 0, 1 and 2.
 * The page listener recolors the labels and moves the cursor, reading currentPage and screenWidth
 * from this activity.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.zalvafen.smartcity.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RightMenuUserCommentManagement extends BaseActivity {

	ViewPager viewPager;
	TextView tabZero;
	TextView tabOne;
	TextView tabTwo;
	ImageView cursor;

	/**
	 * Last selected page index. The page listener writes it and uses it to choose how the cursor
	 * offset is computed during a swipe.
	 */
	int currentPage;
	int screenWidth;
	private NewsListFragment newsFragment;
	private NewsListFragment2 panelFragment;
	private CommentListFragment thirdFragment;
	private TabPagerAdapter pagerAdapter;
	private List fragments = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_right_menu_user_comment);

		initViews();
		initViewPager();

		// 设置光标宽度
		initCursor();
	}

	private void initViewPager() {
		newsFragment = new NewsListFragment();
		panelFragment = new NewsListFragment2();
		thirdFragment = new CommentListFragment();
		fragments.add(newsFragment);
		fragments.add(panelFragment);
		fragments.add(thirdFragment);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

		ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new CloseClickListener(this));
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		tabOne = (TextView) findViewById(R.id.menu_online_news);
		tabOne.setOnClickListener(new TabOneClickListener(this));
		tabZero = (TextView) findViewById(R.id.menu_my_comment);
		tabZero.setOnClickListener(new TabZeroClickListener(this));
		tabTwo = (TextView) findViewById(R.id.menu_news_comment);
		tabTwo.setOnClickListener(new TabTwoClickListener(this));

		cursor = (ImageView) findViewById(R.id.tabmenu_cursor);
	}

	private void initCursor() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor.getLayoutParams();
		// The cursor spans one third of the screen, the width of one tab; for example, a 1080 px
		// screen gives a 360 px cursor.
		lp.width = screenWidth / 3;
		cursor.setLayoutParams(lp);
	}

	/**
	 * Sets all three labels to black so that the page listener can then color only the selected
	 * one blue.
	 */
	final void resetTabColors() {
		tabZero.setTextColor(Color.BLACK);
		tabOne.setTextColor(Color.BLACK);
		tabTwo.setTextColor(Color.BLACK);
	}

}
