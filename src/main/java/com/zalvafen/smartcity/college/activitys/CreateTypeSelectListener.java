package com.zalvafen.smartcity.college.activitys;

import com.zalvafen.smartcity.college.domain.PrimaryItem;
import com.zalvafen.smartcity.college.widgets.ItemPickListener;

/**
 * 发布活动时选中的活动类型
 */
class CreateTypeSelectListener implements ItemPickListener {

	final ActivitiesCreateActivity activity;

	CreateTypeSelectListener(ActivitiesCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(PrimaryItem item) {
		activity.imagePath = item.name;
		activity.typeButton.setText(item.name);
	}
}
