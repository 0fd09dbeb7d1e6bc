/*
 * Handles taps on an item's delete control and ignores repeated taps. It reads the item position
 * from the view tag, records that item's id and position on the fragment, then runs deleteTask on
 * a new thread.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.view.View;

import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.utils.StatusClickListener;

class CommentDeleteClickListener extends StatusClickListener {
	final CommentListFragment fragment;

	CommentDeleteClickListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!super.isRepeatedTap()) {
			int pos = Integer.parseInt(view.getTag().toString());
			if (fragment.newsList != null) {
				fragment.deleteId = ((NewsComment) fragment.newsList
						.get(pos)).getId();
				fragment.deletePosition = pos;
				new Thread(fragment.deleteTask).start();
			}
		}
	}
}
