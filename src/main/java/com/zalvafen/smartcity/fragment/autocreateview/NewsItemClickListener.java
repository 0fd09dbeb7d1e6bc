/*
 * Opens the detail screen for a tapped news row, marks that news as read in NewsHistory and in the
 * row's own map so the adapter redraws it, and logs the click into the stats database. It reads
 * the fragment's items, adapter, activity and newsInfo, so it is only attached once
 * setupTemplateList has built the adapter.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.NewsHistory;
import com.zalvafen.smartcity.utils.StatsDatabase;

import java.util.Map;

class NewsItemClickListener implements OnItemClickListener {
	NewsItemClickListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {

		Intent intent = new Intent();
		intent.setClass(fragment.activity,
				NewsDetailActivity.class);
		TextView title = (TextView) view.findViewById(R.id.news_item_3_title);
		TextView description = (TextView) view
				.findViewById(R.id.news_item_3_description);
		// The list position runs one ahead of the items index, so position 1 reads items.get(0).
		@SuppressWarnings("rawtypes")
		Map news = (Map) fragment.items.get(position - 1);
		// Throws NumberFormatException if content_id is not an integer string.
		int news_id = Integer.parseInt(news.get("content_id")
				.toString());
		String news_thumb = news.get("news_thumb") == null ? null
				: news.get("news_thumb").toString();
		if (fragment.newsInfo != null) {
			// Combined key of category and newsInfo id, e.g. categoryId 12 and newsInfo.id 34 give
			// "12-34"; the extra is left out when newsInfo is null.
			intent.putExtra("type_cid", (new StringBuilder(
					String.valueOf(fragment.categoryId)))
					.append("-")
					.append(fragment.newsInfo.id).toString());
		}
		intent.putExtra("id", news_id);
		intent.putExtra("title", title.getText().toString());
		intent.putExtra("description", description
				.getText().toString());
		// A missing thumbnail is passed as an empty string rather than null.
		intent.putExtra("thumb", news_thumb == null ? ""
				: news_thumb);
		fragment.startActivity(intent);
		fragment.activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
		// 已读新闻标识符
		NewsHistory.addRecord(news_id);
		// Updating the map in place and notifying the adapter lets the row show its read state
		// without reloading the list.
		news.put("news_read", true);
		fragment.items.set(position - 1, news);
		fragment.adapter.notifyDataSetChanged();

		String cityCode = UserSession.getInstance().getCityCode();
		if (fragment.newsInfo != null) {
			// The stats row stores the parent newsInfo id, type 0 and the news id, and is skipped
			// when newsInfo is null.
			StatsDatabase.execWrite(fragment.activity,
					"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
					new Object[] { Integer.valueOf(fragment.newsInfo.id),
							Integer.valueOf(0), Integer.valueOf(news_id),
							fragment.newsInfo.title, cityCode });
		}
	}

	private final NewsListFragment fragment;
}
