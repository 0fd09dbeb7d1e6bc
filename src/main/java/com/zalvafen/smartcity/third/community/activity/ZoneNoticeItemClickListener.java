/*
 * Opens the content detail screen for a tapped notice, passing its detail text, title and date as
 * extras.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.third.community.bean.ContentItem;

class ZoneNoticeItemClickListener implements AdapterView.OnItemClickListener {
	final ZoneNoticeActivity activity;

	ZoneNoticeItemClickListener(ZoneNoticeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Position is reduced by one before indexing items, so the list's position 1 maps to items[0];
	 * items must therefore follow the adapter's order.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 传递详情内容信息到详情界面
		ContentItem data = (ContentItem) activity.items.get(position - 1);
		Intent intent = new Intent(activity.context,
				ZoneContentDetailActivity.class);
		intent.putExtra("contentDetail", data.contentDetail);
		intent.putExtra("contentTitle", data.title);
		intent.putExtra("contentDate", data.date);
		activity.startActivity(intent);

	}

}
