/*
 * Search screen with one text field above a two-page ViewPager whose fragments come from
 * ActivityTabsAdapter. Tapping a tab header moves the pager, and onPageSelected then marks that
 * header selected and red and puts that page's keyword back into the field. setFirstPage and
 * setSecondPage register a SearchQueryListener for each page. Editor actions on the field go to a
 * SearchEditorActionListener built around this screen.
 */
package com.zalvafen.smartcity.college.activitys;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.adapter.ActivityTabsAdapter;

public class ActivitiesGroupSearchActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private View backButton;
	EditText searchEdit;
	private TextView firstTabView;
	private TextView secondTabView;
	ViewPager viewPager;
	private ActivityTabsAdapter pagerAdapter;

	/**
	 * Null until setFirstPage or setSecondPage is called.
	 */
	SearchQueryListener firstPage;

	SearchQueryListener secondPage;

	private SearchEditorActionListener searchActionListener;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		((TextView) findViewById(R.id.header_title))
				.setText(R.string.activities_search_title);

		searchActionListener = new SearchEditorActionListener(this);

		backButton = findViewById(R.id.header_back);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		firstTabView = (TextView) findViewById(R.id.activities_search_1);
		// Page 0 shows first, so the first header starts selected and red, matching case 0 of
		// onPageSelected.
		firstTabView.setSelected(true);
		firstTabView.setTextColor(getResources().getColor(
				R.color.college_red_text));
		secondTabView = (TextView) findViewById(R.id.activities_search_2);
		secondTabView.setSelected(false);
		secondTabView
				.setTextColor(getResources().getColorStateList(R.drawable.tab_text_color));

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pagerAdapter = new ActivityTabsAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		firstTabView.setOnClickListener(this);
		secondTabView.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(searchActionListener);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Hides the keyboard if the input method is active so it does not stay up after the screen
		// closes, and drops the action listener.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		}
		searchActionListener = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Keyword kept for each page and written back into the shared field when that page is
	 * selected; both start empty.
	 */
	String firstKeyword = "";
	String secondKeyword = "";

	@Override
	public void onPageScrolled(final int arg0, final float arg1,
			final int arg2) {
		// Empty
	}

	@Override
	public void onPageSelected(final int pageIndex) {
		Resources resources = getResources();
		// Only indexes 0 and 1 exist; each swaps selection, colour and the field's text.
		switch (pageIndex) {
		case 0:
			firstTabView.setSelected(true);
			firstTabView.setTextColor(resources
					.getColor(R.color.college_red_text));
			secondTabView.setSelected(false);
			secondTabView
					.setTextColor(resources.getColorStateList(R.drawable.tab_text_color));
			searchEdit.setText(firstKeyword);
			break;
		case 1:
			firstTabView.setSelected(false);
			firstTabView
					.setTextColor(resources.getColorStateList(R.drawable.tab_text_color));
			secondTabView.setSelected(true);
			secondTabView.setTextColor(resources
					.getColor(R.color.college_red_text));
			searchEdit.setText(secondKeyword);
			break;
		}
	}

	public void setFirstPage(final SearchQueryListener firstPage) {
		this.firstPage = firstPage;
	}

	public void setSecondPage(final SearchQueryListener secondPage) {
		this.secondPage = secondPage;
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
		// Empty
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.activities_search_1:
			// The pager is moved only when the page differs; header styling then follows from
			// onPageSelected.
			if (viewPager.getCurrentItem() != 0) {
				viewPager.setCurrentItem(0);
			}
			break;
		case R.id.activities_search_2:
			if (viewPager.getCurrentItem() != 1) {
				viewPager.setCurrentItem(1);
			}
			break;
		}
	}
}
