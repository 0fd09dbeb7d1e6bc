/*
 * Reacts to the image picker on the group edit screen. Clearing unlocks the inputs, while a picked
 * path is stored on the group, marks the form dirty and starts an UpdateGroupTask reporting to
 * saveHandler.
 */
package com.zalvafen.smartcity.college.group.activitys;

import com.zalvafen.smartcity.college.group.task.UpdateGroupTask;
import com.zalvafen.smartcity.college.views.ImageSelectListener;

final class GroupEditImageListener implements ImageSelectListener {
	
	final GroupEditActivity activity;

	GroupEditImageListener(GroupEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCleared() {
		activity.unlockInputs();
	}

	@Override
	public void onSelected(String path) {
		activity.group.imagePath = path;
		activity.isDirty = true;
		activity.saveTask = new UpdateGroupTask(activity.saveHandler, activity.group);
		activity.saveTask.execute(new Void[0]);
	}
}
