package com.zalvafen.smartcity.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.utils.NewsHistory;
import com.zalvafen.smartcity.utils.StatsDatabase;

import java.util.Map;

/**
 * Opens NewsDetailActivity for a tapped row of one tab's list and then marks that row as read. The
 * row's map is taken from pageData[tabIndex]. Its content_id and news_thumb, plus the title and
 * description texts shown in the row view, go into the intent extras. After the launch, the
 * listener logs a sub_cat_click row, adds the id to NewsHistory, sets news_read on the map and has
 * that tab's adapter redraw.
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {

	NewsItemClickListener(HouseMainActivity activity, int pos) {
		this.tabIndex = pos;
		this.activity = activity;
	}

	final HouseMainActivity activity;

	private final int tabIndex;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(activity.context, NewsDetailActivity.class);
		TextView tvNewsTitle = (TextView) view.findViewById(R.id.news_item_3_title);
		TextView tvNewsDesc = (TextView) view.findViewById(R.id.news_item_3_description);
		// The list position is one ahead of the data index: a tap on position 1 reads pageData
		// entry 0.
		Map<String, Object> map = (Map<String, Object>) activity.pageData[tabIndex].get(position - 1);
		// content_id must hold a decimal integer string; anything else makes parseInt throw
		// NumberFormatException.
		int contentId = Integer.parseInt(map.get("content_id").toString());
		Object thumb = map.get("news_thumb");
		String image = thumb == null ? null : thumb.toString();
		// Joins channelId and the current tab entry's id with '-', e.g. 5 and 12 give "5-12".
		intent.putExtra("type_cid",
				activity.channelId + "-" + activity.newsList.get(activity.currentTab).id);
		intent.putExtra("id", contentId);
		intent.putExtra("title", tvNewsTitle.getText().toString());
		intent.putExtra("description", tvNewsDesc.getText().toString());
		// A missing news_thumb is sent as an empty string rather than null.
		intent.putExtra("thumb", image == null ? "" : image);

		activity.startActivity(intent);
		((Activity) activity.context).overridePendingTransition(R.anim.content_push_up,
				R.anim.main_exit);
		String city = UserSession.getInstance().getCityName();
		// The logged row is parentid 7, type 0, the article's content id as catid and the current
		// tab entry's title as catname.
		if (activity.newsList != null) {// 统计用户点击文章频率
			NewsInfoDataStruct channelStruct = activity.newsList.get(activity.currentTab);
			StatsDatabase
					.execWrite(
							activity.context,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 7, 0, contentId, channelStruct.title, city });
		}
		NewsHistory.addRecord(contentId);
		map.put("news_read", true);// 显示文章已读
		// The map is written back and notifyDataSetChanged is called so the adapter redraws the
		// row with news_read set.
		activity.pageData[tabIndex].set(position - 1, map);
		activity.adapters[tabIndex].notifyDataSetChanged();
	}

}
