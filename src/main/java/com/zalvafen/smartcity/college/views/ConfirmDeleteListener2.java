/*
 * Runs the confirmed delete of a server-keyed slot. It first asks deleteImageListener whether the
 * image has a server copy and for that copy's URL. A non-blank URL starts the server task, and its
 * ServerUploadCallback then chains the local task. Otherwise the local task runs straight away and
 * reports to LocalUploadCallback.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;

import com.zalvafen.smartcity.college.task.ImageUploadTask;
import com.zalvafen.smartcity.college.task.UploadImageTask;
import com.zalvafen.smartcity.college.widgets.MessageDialog;

class ConfirmDeleteListener2 implements View.OnClickListener {
	final DeleteClickListener2 deleteClick;

	private final MessageDialog dialog;

	ConfirmDeleteListener2(DeleteClickListener2 deleteClick,
			MessageDialog dialog) {
		this.deleteClick = deleteClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Refreshing uploaded matters later, because LocalUploadCallback passes it to
		// onLocalUploadDone. Without a listener, the earlier value stays.
		if (deleteClick.owner.deleteImageListener != null) {
			deleteClick.owner.uploaded = deleteClick.owner.deleteImageListener
					.hasServerCopy(deleteClick.owner.imagePath);
		}

		String serverUrl = null;

		// 如果图片已上传到服务器端并设置了删除的监听器，则先删除服务器的图片，再删除本地路径图片
		if (deleteClick.owner.uploaded
				&& deleteClick.owner.deleteImageListener != null) {
			serverUrl = deleteClick.owner.deleteImageListener
					.getServerUrl(deleteClick.owner.imagePath);
		}

		// A null or whitespace-only URL falls through to the local-only delete.
		if (serverUrl != null && serverUrl.trim().length() > 0) {
			deleteClick.owner.serverUploadTask = new ImageUploadTask(deleteClick.owner.serverCallback, serverUrl,deleteClick.owner.groupId,deleteClick.owner.activityId);
			deleteClick.owner.serverUploadTask.execute();
		} else {// 否则直接删除本地图片
			deleteClick.owner.localUploadTask = new UploadImageTask(deleteClick.owner.localCallback,
					deleteClick.owner.imagePath,deleteClick.owner.groupId,deleteClick.owner.activityId);
			deleteClick.owner.localUploadTask.execute();
		}
	}
}
