package com.zalvafen.smartcity.college.callback;

import com.zalvafen.smartcity.college.model.ActivityGridItem;

/**
 * 校缘首页设置（college/setting）加载完成
 */
public interface CollegeSelectionCallback {

	void onHomeDataLoaded(ActivityGridItem item, int result);
}
