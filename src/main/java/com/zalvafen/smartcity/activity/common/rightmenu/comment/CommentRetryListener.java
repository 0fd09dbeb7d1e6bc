package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class CommentRetryListener extends StatusClickListener {
	final CommentListFragment fragment;

	CommentRetryListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Acts only when isLoggedIn() returns false. It hides the error layout (8 is GONE), shows
		// the content (0 is VISIBLE) and reruns the initial load.
		if (!super.isLoggedIn()) {
			fragment.errorLayout.setVisibility(8);
			fragment.contentLayout.setVisibility(0);
			new Thread(fragment.initialLoadTask).start();
		}
	}
}
