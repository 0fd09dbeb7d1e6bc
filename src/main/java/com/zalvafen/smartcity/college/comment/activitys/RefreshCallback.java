/*
 * Replaces the whole comment list when a pull-to-refresh load finishes. On code 1 the pager is
 * reset, keeping the last item's id as the cursor when there are items, and the adapter gets the
 * new list. Any other code shows a header timeout toast and keeps the old list.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.CommentRequestCallback;
import com.zalvafen.smartcity.college.domain.Comment;

import java.util.List;

class RefreshCallback extends CommentRequestCallback {
	final CommentListActivity activity;

	RefreshCallback(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentsLoaded(Comment comment, List list, int errorCode) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (errorCode) {
		case 1:
			if (list != null && !list.isEmpty()) {
				activity.commentPager.resetLastId(((Comment) list.get(list.size() - 1)).id);
			} else {
				activity.commentPager.reset();
			}
			activity.adapter.setComments(list);
			break;
		default:
			Toast.makeText(activity.getApplicationContext(), R.string.comment_error_timeout_header, Toast.LENGTH_SHORT).show();
			break;
		}
		activity.listView.onRefreshComplete();
	}
}
