/*
 * Handles a tap on a news row of one tab. It builds the detail intent from the row's title and
 * description views and the tab's backing map, then opens the detail screen. It logs the click
 * into a local stats table with the current channel title and city, records the content id in the
 * read history, and marks the map entry read so the adapter redraws it.
 */
package com.zalvafen.smartcity.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.utils.NewsHistory;
import com.zalvafen.smartcity.utils.StatsDatabase;

import java.util.Map;

// 资讯列表项点击监听器
class NewsListItemClickListener implements OnItemClickListener {
	/**
	 * Index into tabDataLists and tabAdapters, fixed for each listener, unlike currentTab, which
	 * is read when the tap happens.
	 */
	private final int position;
	final NewsWeiboFragment fragment;

	NewsListItemClickListener(NewsWeiboFragment fragment,
			int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
                            int row, long id) {
		Intent intent = new Intent();
		intent.setClass(this.fragment.activity, NewsDetailActivity.class);
		TextView titleView = (TextView) view
				.findViewById(R.id.news_item_3_title);
		TextView descriptionView = (TextView) view
				.findViewById(R.id.news_item_3_description);
		// row - 1 skips the list's header row, so row 1 maps to element 0. The map must hold
		// "content_id" with a value whose string form parses as an int.
		Map<String, Object> newsMap = (Map<String, Object>) this.fragment.tabDataLists[this.position]
				.get(row - 1);
		int contentId = Integer.parseInt(newsMap.get("content_id").toString());
		// news_thumb may be absent; a null value is sent as an empty string below.
		String thumb = newsMap.get("news_thumb") == null ? null
				: newsMap.get("news_thumb").toString();
		// For example, mainTabIndex 2 with a current channel id of 15 gives "2-15".
		String typeCid =  new StringBuilder(String.valueOf(this.fragment.mainTabIndex)).append("-")
				.append(((NewsInfoDataStruct) this.fragment.newsList.get(this.fragment.currentTab)).id).toString();
		intent.putExtra("type_cid", typeCid);
		intent.putExtra("id", contentId);
		intent.putExtra("title", titleView.getText().toString());
		intent.putExtra("description", descriptionView.getText()
				.toString());
		if (thumb == null) {
			thumb = "";
		}
		intent.putExtra("thumb", thumb);
		this.fragment.startActivity(intent);
		this.fragment.activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
		UserSession session = UserSession.getInstance();
		String cityName = session.getCityName();
		// Stats row: parentid 1 and type 0 are fixed, catid is the content id, and catname is the
		// title of the channel at currentTab.
		if (this.fragment.newsList != null) {
			NewsInfoDataStruct channelInfo = (NewsInfoDataStruct) this.fragment.newsList
					.get(this.fragment.currentTab);
			StatsDatabase.execWrite(this.fragment.activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 1, 0, contentId, channelInfo.title,
									cityName });
		}
		NewsHistory.addRecord(contentId);
		// The same map object is written back, and notifyDataSetChanged lets the adapter redraw
		// the row with its read state.
		newsMap.put("news_read", true);
		this.fragment.tabDataLists[this.position].set(row - 1,
				newsMap);
		this.fragment.tabAdapters[this.position].notifyDataSetChanged();
	}
}
