/*
 * Opens a news item's detail screen when a row in a section list is tapped.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.community.activity.ZoneContentDetailActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;
import java.util.Map;

class ZoneContentClickListener extends StatusClickListener {

	final CommunityFragment owner;
	private final List contentList;

	ZoneContentClickListener(CommunityFragment fragment, List contentList) {
		owner = fragment;
		this.contentList = contentList;
	}

	@Override
	public void onClick(View view) {
		// Does nothing when isRepeatedTap() reports true. The tapped view's Integer tag indexes
		// contentList, the maps toNewsMaps built for this section. Their contentDetail, title and
		// date values become the detail screen's extras.
		if (!super.isRepeatedTap()) {
			int vId = (Integer) view.getTag();
			Map newsMap = (Map) contentList.get(vId);
			String detail = newsMap.get("contentDetail").toString();
			String title = newsMap.get("title").toString();
			String date = newsMap.get("date").toString();
			Intent intent = new Intent();
			intent.setClass(owner.context, ZoneContentDetailActivity.class);
			intent.putExtra("contentDetail", detail);
			intent.putExtra("contentTitle", title);
			intent.putExtra("contentDate", date);
			owner.startActivity(intent);
			((Activity) owner.context).overridePendingTransition(R.anim.roll_up, R.anim.roll_down);
		}
	}
}
