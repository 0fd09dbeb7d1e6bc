package com.zalvafen.smartcity.college.activitys;

import com.zalvafen.smartcity.college.domain.PrimaryItem;
import com.zalvafen.smartcity.college.widgets.ItemPickListener;

/**
 * 编辑活动时选中的活动类型
 */
class EditTypeSelectListener implements ItemPickListener {

	final ActivitiesEditActivity activity;

	EditTypeSelectListener(ActivitiesEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(PrimaryItem item) {
		activity.draft.category = item.name;
		activity.categoryButton.setText(item.name);
	}
}
