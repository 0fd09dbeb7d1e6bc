package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

/**
 * 标签栏本身的点击：切换分类由各个标签处理，这里不再做事
 */
class TabIndicatorClickListener implements View.OnClickListener {

	final CollegeAMapCategoryActivity activity;

	TabIndicatorClickListener(CollegeAMapCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
