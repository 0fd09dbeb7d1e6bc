/*
 * Handles the result of the server-side task started when a delete is confirmed. Code 1 notifies
 * deleteImageListener and then starts the local task with localCallback, which finishes the
 * delete. Any other code shows a failure toast, reports the path as an error and skips the local
 * step.
 */
package com.zalvafen.smartcity.college.views;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.task.UploadImageTask;

final class ServerUploadCallback extends ActionResultCallback {
	final UploadImageView owner;

	ServerUploadCallback(UploadImageView owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int errCode) {
		switch (errCode) {
		case 1:
			if (owner.deleteImageListener != null) {
				owner.deleteImageListener.onUploadSucceeded();
			}
			owner.localUploadTask = new UploadImageTask(
					owner.localCallback, owner.imagePath,owner.groupId,owner.activityId);
			owner.localUploadTask.execute();
			break;
		default:
			Toast.makeText(owner.context, R.string.universal_prompt_op_fault,
					Toast.LENGTH_SHORT).show();
			if (owner.deleteImageListener != null) {
				owner.deleteImageListener.onUploadError(owner.imagePath);
			}
			break;
		}
	}
}
