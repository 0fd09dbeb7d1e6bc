/*
 * Stores the picked secondary item's name in picPath and shows it on the category button;
 * GroupEditLoadCallback fills the same two from the loaded group's category.
 */
package com.zalvafen.smartcity.college.group.activitys;

import com.zalvafen.smartcity.college.domain.SecondaryItem;
import com.zalvafen.smartcity.college.widgets.SecondaryPickListener;

class GroupEditSelectionListener implements SecondaryPickListener {
	
	final GroupEditActivity activity;
	
	GroupEditSelectionListener(GroupEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(SecondaryItem item) {
		activity.picPath = item.name;
		activity.categoryButton.setText(item.name);
	}
}
