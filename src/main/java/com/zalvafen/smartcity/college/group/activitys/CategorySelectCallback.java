package com.zalvafen.smartcity.college.group.activitys;

import com.zalvafen.smartcity.college.domain.SecondaryItem;
import com.zalvafen.smartcity.college.widgets.SecondaryPickListener;

/**
 * 创建圈子时选好的分类
 */
final class CategorySelectCallback implements SecondaryPickListener {

	final GroupCreateActivity activity;

	CategorySelectCallback(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(SecondaryItem item) {
		activity.tagName = item.name;
		activity.categoryButton.setText(item.name);
	}
}
