/*
 * Handles the result of loading a further page of comments for CommentListActivity. It appends the
 * items to the adapter or shows a timeout toast, and it ends the list's refresh state in every
 * case.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CommentRequestCallback;
import com.zalvafen.smartcity.college.domain.Comment;

import java.util.List;

class LoadMoreCallback extends CommentRequestCallback {
	final CommentListActivity activity;

	LoadMoreCallback(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentsLoaded(Comment comment, List list, int errorCode) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (errorCode) {
		case 1:
			if (list != null && !list.isEmpty()) {
				// The last element's id is handed to the pager through setLastId. A null or empty
				// list leaves both the pager and the adapter unchanged.
				activity.commentPager.setLastId(((Comment) list.get(list.size() - 1)).id);
				activity.adapter.addComments(list);
			}
			break;
		default:
			Toast.makeText(activity.getApplicationContext(), R.string.comment_error_timeout, Toast.LENGTH_SHORT).show();
			break;
		}
		activity.listView.onRefreshComplete();
	}
}
