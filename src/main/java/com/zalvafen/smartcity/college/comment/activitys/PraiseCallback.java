/*
 * Updates CommentListActivity after an upvote request. A success code with a status of 1
 * increments the shared count, relabels the button and copies the count into the selected comment.
 * Otherwise it shows the server's description or a generic failure toast.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CommentRequestCallback;

import java.util.HashMap;

final class PraiseCallback extends CommentRequestCallback {
	final CommentListActivity activity;

	PraiseCallback(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPraiseResult(HashMap map, int errorCode) {
		switch (errorCode) {
		case 1:
			// errorCode 1 only means the request itself succeeded; the server's own status field
			// decides whether the upvote counted.
			if (Integer.parseInt(map.get("status").toString()) == 1) {
				activity.topCommentCount++;
				activity.topButton.setText(activity.topCommentCount + "\u9876");
				activity.adapter.getComment(activity.selectedPosition).topCount = activity.topCommentCount;
			} else {
				Toast.makeText(activity.getApplicationContext(), map.get("description").toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			Toast.makeText(activity.getApplicationContext(), R.string.comment_infomation_topped_failed, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
