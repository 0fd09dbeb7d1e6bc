/*
 * Handles the result of replying to a comment in CommentListActivity. Whatever the outcome, it
 * dismisses the loading dialog, swaps the input bar for the bottom bar and re-enables send; the
 * keyboard is hidden only on success. On success it adds a local reply Comment whose floors hold
 * the quoted chain chosen by activity.replyType.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CommentRequestCallback;
import com.zalvafen.smartcity.college.domain.Comment;

import java.util.ArrayList;
import java.util.List;

final class ReplyCallback extends CommentRequestCallback {
	final CommentListActivity activity;
	ReplyCallback(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentSubmitted(int commentCount, int errorCode) {
		activity.loadingDialog.dismiss();
		activity.inputBar.setVisibility(View.GONE);
		activity.bottomBar.setVisibility(View.VISIBLE);
		activity.sendButton.setEnabled(true);
		switch (errorCode) {
		case 1:
			activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
			activity.inputEdit.setText("");
			activity.inputEdit.clearFocus();
			activity.commentCount = commentCount;

			Comment selectedItem = activity.adapter.getComment(activity.selectedPosition);
			// This is a new list, so the selected comment's own floors are left unmodified.
			List floors = new ArrayList<Comment>();
			List subItems = selectedItem.floors;
			// Type 1 quotes the selected comment: its floors are copied and a trimmed copy of it
			// is appended, so floors [A, B] give [A, B, selected]. Types other than 1 and 2 leave
			// the chain empty.
			if (activity.replyType == 1) {
				if (subItems.size() > 0) {
					for (int i = 0; i < subItems.size(); i++)
						floors.add((Comment) subItems.get(i));
				}
				Comment rootComment = new Comment();
				rootComment.id = selectedItem.id;
				rootComment.user.id = selectedItem.user.id;
				rootComment.user.name = selectedItem.user.name;
				rootComment.user.location = selectedItem.user.location;
				rootComment.content = selectedItem.content;
				floors.add(rootComment);
			} else if (activity.replyType == 2) {
				// keep the quoted floors up to the one being replied to
				for (int i = 0; i < subItems.size(); i++) {
					int commentId = ((Comment) subItems.get(i)).id;
					floors.add((Comment) subItems.get(i));
					// The match is added before the break. With floors [A, B, C] and replyToId
					// equal to B's id, the chain is [A, B]; with no match, all floors are kept.
					if (activity.replyToId == commentId) {
						break;
					}
				}
			}
			// 增加一个用户回复实体
			Comment myReplyComment = new Comment();
			myReplyComment.type = 1;
			myReplyComment.id = -1;
			myReplyComment.user.id = activity.session.getUserId();
			myReplyComment.replyCount = 0;
			myReplyComment.user.avatarUrl = activity.session.getAvatarUrl();
			myReplyComment.user.name = activity.session.getNickname();
			myReplyComment.user.location = activity.userLocation;
			myReplyComment.time = "\u521a\u521a";
			myReplyComment.content = activity.inputText;
			myReplyComment.topCount = 0;
			myReplyComment.floors = floors;
			activity.adapter.addComment(myReplyComment);
			Toast.makeText(activity.getApplicationContext(), R.string.comment_infomation_reply_success, Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(activity.getApplicationContext(), R.string.comment_infomation_reply_failed, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
