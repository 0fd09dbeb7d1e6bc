/*
 * Reacts to a new top-level comment being submitted from CommentListActivity. Whatever the
 * outcome, it first restores the input UI: it dismisses the loading dialog, hides the keyboard and
 * input bar, shows the bottom bar and re-enables send. On success it stores the returned count and
 * inserts a locally built Comment into the adapter, so the new post appears without reloading.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CommentRequestCallback;
import com.zalvafen.smartcity.college.domain.Comment;

final class PublishCallback extends CommentRequestCallback {
	final CommentListActivity activity;

	PublishCallback(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentSubmitted(int commentCount, int errorCode) {
		activity.loadingDialog.dismiss();
		activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
		activity.inputBar.setVisibility(View.GONE);
		activity.bottomBar.setVisibility(View.VISIBLE);
		activity.sendButton.setEnabled(true);
		switch (errorCode) {
		case 1:
			activity.inputEdit.setText("");
			activity.inputEdit.clearFocus();
			activity.commentCount = commentCount;

			Comment comment = new Comment();
			comment.type = 1;
			// The fields are filled locally. The id is -1 because no id comes back in this
			// callback, the author details come from the session and the content comes from
			// activity.inputText.
			comment.id = -1;
			comment.user.id = activity.session.getUserId();
			comment.replyCount = 0;
			comment.user.avatarUrl = activity.session.getAvatarUrl();
			comment.user.name = activity.session.getNickname();
			comment.user.location = activity.userLocation;
			comment.time = "\u521a\u521a";
			comment.content = activity.inputText;
			comment.topCount = 0;
			activity.adapter.addComment(comment);
			Toast.makeText(activity.getApplicationContext(), R.string.comment_infomation_publish_success, Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(activity.getApplicationContext(), R.string.comment_infomation_publish_failed, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
