/*
 * Opens the news list of a tapped topic and records the click in the stats database. The topic id
 * and title come from the row's own text views, which setupTopicList fills from the TopicId and
 * TopicTitle keys, not from fragment.items, so no position offset is needed here.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsTopicNewsListActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatsDatabase;

class TopicItemClickListener implements OnItemClickListener {
	TopicItemClickListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		TextView topic_id = (TextView) view.findViewById(R.id.topic_id);
		TextView topic_title = (TextView) view.findViewById(R.id.topic_title);
		// Throws NumberFormatException if the row's id text is not an integer.
		int topicId = Integer.parseInt(topic_id.getText().toString());
		String topicTitle = topic_title.getText().toString();
		Intent intent = new Intent();
		intent.setClass(fragment.activity,
				NewsTopicNewsListActivity.class);
		// The fragment's categoryId travels along as channelId.
		intent.putExtra("channelId", fragment.categoryId);
		intent.putExtra("id", topicId);
		intent.putExtra("title", topicTitle);
		fragment.startActivity(intent);
		fragment.activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);

		String cityCode = UserSession.getInstance().getCityCode();
		// The stats insert stores the parent newsInfo id, type 0 and the topic id, and is skipped
		// when newsInfo is null.
		if (fragment.newsInfo != null) {
			StatsDatabase.execWrite(fragment.activity,
					"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
					new Object[] { Integer.valueOf(fragment.newsInfo.id),
							Integer.valueOf(0), Integer.valueOf(topicId),
							fragment.newsInfo.title, cityCode });
		}
	}

	private final NewsListFragment fragment;
}
