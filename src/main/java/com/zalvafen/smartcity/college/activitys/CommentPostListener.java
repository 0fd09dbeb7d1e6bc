/*
 * Reacts to a posted comment: any result other than 1 shows a failure toast. In every case the
 * activity's comment list is then refreshed.
 */
package com.zalvafen.smartcity.college.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CommentRequestCallback;
import com.zalvafen.smartcity.college.domain.Comment;

import java.util.List;

final class CommentPostListener extends CommentRequestCallback {

	final BaseDetailWithCommentActivity activity;

	CommentPostListener(BaseDetailWithCommentActivity baseDetailWithCommentActivity) {
		this.activity = baseDetailWithCommentActivity;
	}

	@Override
	public void onCommentPosted(Comment comment, List comments, int result) {
		switch (result) {
		case 1:
			break;
		default:
			Toast.makeText(activity.getApplicationContext(), R.string.comment_failed,
					Toast.LENGTH_SHORT).show();
			break;
		}
		// The refresh runs for success and failure alike; the comment and comments arguments are
		// not read.
		activity.commentList.refresh();
	}

}
