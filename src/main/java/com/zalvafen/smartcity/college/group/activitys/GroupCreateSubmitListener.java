/*
 * Finishes group creation whether the image picker is cleared or an image is picked. Either way it
 * stamps today's date and status 1 on the activity's currentGroup, broadcasts the group as _group
 * under the group_create action (which GroupListCreatedReceiver listens for), and closes the
 * activity.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.content.Intent;

import com.zalvafen.smartcity.college.util.DateUtils;
import com.zalvafen.smartcity.college.views.ImageSelectListener;

final class GroupCreateSubmitListener implements ImageSelectListener {
	
	final GroupCreateActivity activity;

	GroupCreateSubmitListener(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCleared() {
		// Clearing leaves imageUri as it was; only onSelected sets it.
		activity.currentGroup.createDate = DateUtils.formatNow("yyyy-MM-dd");
		activity.currentGroup.status = 1;
		Intent intent = new Intent();
		intent.setAction("android.receiver.action.group_create");
		intent.putExtra("_group", activity.currentGroup);
		activity.sendBroadcast(intent);
		activity.finish();
	}

	@Override
	public void onSelected(String path) {
		activity.currentGroup.createDate = DateUtils.formatNow("yyyy-MM-dd");
		if (path != null) {
			String realPath = path;
			// A leading gallery_ prefix is stripped before wrapping, so gallery_/sdcard/a.jpg
			// becomes the file URI for /sdcard/a.jpg.
			if (path.startsWith("gallery_")) {
				realPath = path.replaceFirst("gallery_", "");
			}
			activity.currentGroup.imageUri = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(realPath);
		}
		activity.currentGroup.status = 1;
		Intent intent = new Intent();
		intent.setAction("android.receiver.action.group_create");
		intent.putExtra("_group", activity.currentGroup);
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
