/*
 * Opens NewsDetailActivity for the tapped item of CommentListFragment's list, passing the
 * comment's title, news id and type cid as extras, and ignores repeated taps.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.utils.StatusClickListener;

class NewsItemClickListener extends StatusClickListener {
	final CommentListFragment fragment;

	NewsItemClickListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!super.isRepeatedTap()) {
			// The view's tag carries the item position as text, so a tag of "4" opens newsList
			// item 4. A non-numeric tag makes parseInt throw.
			int pos = Integer.parseInt(view.getTag().toString());
			NewsComment news = (NewsComment) fragment.newsList.get(pos);

			Intent intent = new Intent();

			intent.putExtra("title", news.title);
			intent.putExtra("id", news.newsId); //新闻的ID
			intent.putExtra("type_cid", news.typeCid);
			intent.setClass(fragment.context, NewsDetailActivity.class);
			fragment.startActivity(intent);
		}
	}
}
