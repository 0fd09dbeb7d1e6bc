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
	private final int position;
	final NewsWeiboFragment fragment;

	NewsListItemClickListener(NewsWeiboFragment paramFragment,
			int paramInt) {
		this.fragment = paramFragment;
		this.position = paramInt;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View paramView,
                            int paramInt, long paramLong) {
		Intent localIntent = new Intent();
		localIntent.setClass(this.fragment.activity, NewsDetailActivity.class);
		TextView localTextView1 = (TextView) paramView
				.findViewById(R.id.news_item_3_title);
		TextView localTextView2 = (TextView) paramView
				.findViewById(R.id.news_item_3_description);
		// The list's row positions run one ahead of the data list, so row 1 reads element 0 of
		// this tab's list.
		Map<String, Object> localHashMap = (Map<String, Object>) this.fragment.tabDataLists[this.position]
				.get(paramInt - 1);
		// content_id must hold a plain integer; otherwise parseInt throws before the detail screen
		// opens.
		int i = Integer.parseInt(localHashMap.get("content_id").toString());
		String str2 = localHashMap.get("news_thumb") == null ? null
				: localHashMap.get("news_thumb").toString();
		// For example, mainTabIndex 2 with a current channel id of 15 gives "2-15".
		String str3 =  new StringBuilder(String.valueOf(this.fragment.mainTabIndex)).append("-")
				.append(((NewsInfoDataStruct) this.fragment.newsList.get(this.fragment.currentTab)).id).toString();
		localIntent.putExtra("type_cid", str3);
		localIntent.putExtra("id", i);
		localIntent.putExtra("title", localTextView1.getText().toString());
		localIntent.putExtra("description", localTextView2.getText()
				.toString());
		if (str2 == null) {
			str2 = "";
		}
		localIntent.putExtra("thumb", str2);
		this.fragment.startActivity(localIntent);
		this.fragment.activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
		UserSession localUserSession = UserSession.getInstance();
		String str1 = localUserSession.getCityName();
		// A click statistic is written only when newsList is set, always with parentid 1 and type
		// 0.
		if (this.fragment.newsList != null) {
			NewsInfoDataStruct localNewsInfoDataStruct = (NewsInfoDataStruct) this.fragment.newsList
					.get(this.fragment.currentTab);
			StatsDatabase.execWrite(this.fragment.activity,
							"insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)",
							new Object[] { 1, 0, i, localNewsInfoDataStruct.title,
									str1 });
		}
		NewsHistory.addRecord(i);
		// The row is marked read and the adapter notified so the item redraws as read on return.
		localHashMap.put("news_read", true);
		this.fragment.tabDataLists[this.position].set(paramInt - 1,
				localHashMap);
		this.fragment.tabAdapters[this.position].notifyDataSetChanged();
	}
}
