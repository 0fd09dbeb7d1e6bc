/*
 * Opens the content detail screen for a tapped list row, passing the item's content, title and
 * date as intent extras.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.third.community.model.ContentItem;

class ZoneListItemClickListener implements AdapterView.OnItemClickListener {
	final ZoneNoticeHost owner;

	ZoneListItemClickListener(ZoneNoticeHost owner) {
		this.owner = owner;
	}

	/**
	 * The tapped position is reduced by one before indexing items, so position 1 reads items[0];
	 * items must therefore follow the order of the list rows.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 传递详情内容信息到详情界面
		ContentItem data = (ContentItem) owner.items.get(position - 1);
		Intent intent = new Intent(owner.context,
				ZoneContentDetailActivity.class);
		intent.putExtra("contentDetail", data.content);
		intent.putExtra("contentTitle", data.title);
		intent.putExtra("contentDate", data.date);
		owner.startActivity(intent);

	}

}
