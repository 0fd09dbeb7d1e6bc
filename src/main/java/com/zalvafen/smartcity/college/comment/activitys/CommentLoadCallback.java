/*
 * Receives the first page load from CommentListTask. On code 1 it appends any comments, stores the
 * last comment's id in the shared pager so pull-up continues after it, and enables both pull
 * directions. Any other code shows the empty view with a failure text; tapping that view reloads.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CommentCallback;
import com.zalvafen.smartcity.college.domain.Comment;

import java.util.List;

class CommentLoadCallback extends CommentCallback {
	final CommentListActivity activity;

	CommentLoadCallback(CommentListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCommentsLoaded(Comment comment,List comments, int errorCode) {
		activity.loadingView.setVisibility(View.INVISIBLE);  
		switch (errorCode) {
		 case  1:  
		   if (comments != null && !comments.isEmpty()) {  
			    Comment tail = (Comment) comments.get(comments.size() - 1);  
			    activity.commentPager.setLastId(tail.id);  
			    activity.adapter.addComments(comments);  
		   }
		   activity.listView.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.BOTH);
		   break;
		 default:
		   activity.emptyText.setText(R.string.load_failed);
		   activity.emptyView.setVisibility(View.VISIBLE);
		   break;
		 }
		}
 }
