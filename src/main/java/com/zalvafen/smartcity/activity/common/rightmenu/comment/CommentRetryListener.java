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
		// Acts only when isRepeatedTap() returns false. It hides the error layout, shows
		// the content and reruns the initial load.
		if (!super.isRepeatedTap()) {
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.VISIBLE);
			new Thread(fragment.initialLoadTask).start();
		}
	}
}
