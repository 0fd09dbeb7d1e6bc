/*
 * Opens the full list for a content section when its more button is tapped, choosing the screen
 * from the section's column type.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.community.activity.ZoneNewsActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneNoticeActivity;
import com.zalvafen.smartcity.third.community.bean.ColumnItem;
import com.zalvafen.smartcity.third.community.bean.ContentSection;

import java.util.List;

class ZoneNewsClickListener implements View.OnClickListener {
	final CommunityFragment owner;

	ZoneNewsClickListener(CommunityFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View btn) {
		// The tag is the section index set in showNewsSections.
		int pos = (Integer) btn.getTag();
		ContentSection newsSection = (ContentSection) owner.zoneData.sections.get(pos);
		Boolean isNewspage = false;
		List<ColumnItem> columns = (List<ColumnItem>) SmartCityApplication.getInstance().paramMap.get(owner.zoneName);
		// Without a column list for the current zone, no screen opens.
		if (columns == null)
			return;
		// Uses the first column whose id matches the section's columnId. Type 1 opens
		// ZoneNewsActivity; any other type, or no match, opens ZoneNoticeActivity.
		for (int i = 0; i < columns.size(); i++) {
			ColumnItem column = columns.get(i);
			int columnType = column.type;
			if (column.columnId.equals(newsSection.columnId)) {
				isNewspage = columnType == 1;
				break;
			}
		}
		Intent intent;
		if (isNewspage) {
			intent = new Intent(owner.context, ZoneNewsActivity.class);
		} else {
			intent = new Intent(owner.context, ZoneNoticeActivity.class);
		}

		intent.putExtra("title", newsSection.title);
		intent.putExtra("columnId", newsSection.columnId);
		// groupId carries the current zone id.
		intent.putExtra("groupId", owner.zoneId);
		owner.startActivity(intent);
		((Activity) owner.context).overridePendingTransition(R.anim.roll_up, R.anim.roll_down);
	}
}
