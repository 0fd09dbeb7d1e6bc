/*
 * Opens NewsDetailActivity for a tapped row of NewsListFragment2, passing the comment's title,
 * news id and type_cid as extras. Taps flagged by isRepeatedTap are skipped.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.utils.StatusClickListener;

// 新闻项点击监听器
class ListNewsItemClickListener extends StatusClickListener {
	final NewsListFragment2 outer;

	ListNewsItemClickListener(NewsListFragment2 frag) {
		super();
		outer = frag;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			// The row position comes from the view's tag, which must hold an integer string. A
			// null tag or a non-numeric tag throws here.
			int pos = Integer.parseInt(v.getTag().toString());
			NewsComment news = (NewsComment) outer.newsList
					.get(pos);
			Intent it = new Intent();
			it.putExtra("title", news.title); // 标题
			it.putExtra("id", news.newsId); // 新闻id
			it.putExtra("type_cid", news.typeCid);
			it.setClass(outer.context, NewsDetailActivity.class);
			outer.startActivity(it);
		}

	}

}
