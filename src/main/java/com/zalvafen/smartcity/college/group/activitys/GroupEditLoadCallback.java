/*
 * Fills the group edit form from a loaded group on result 1 and shows the form; any other result
 * shows contentView instead.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.Group;

final class GroupEditLoadCallback extends ListLoadCallback {
	
	final GroupEditActivity activity;
	
	GroupEditLoadCallback(GroupEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupResult(Group group, int result) {
		activity.loadingView.setVisibility(View.GONE);
		switch (result) {
		case 1:
			activity.group = group;
			activity.nameInput.setText(activity.group.name);
			activity.descriptionInput.setText(activity.group.description);
			// The category is kept in picPath, the same field the category picker writes, and is
			// shown on the category button.
			activity.picPath = activity.group.category;
			activity.categoryButton.setText(activity.picPath);
			activity.formScrollView.setVisibility(View.VISIBLE);
			return;
		default:
			activity.contentView.setVisibility(View.VISIBLE);
			return;
		}
	}
}
