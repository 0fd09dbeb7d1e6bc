/*
 * Opens the detail screen for the notice item that showTopNotice bound to this listener, passing
 * its detail, title and date as extras.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.community.activity.ZoneContentDetailActivity;
import com.zalvafen.smartcity.third.community.bean.ContentItem;

class ZoneNoticeClickListener implements View.OnClickListener {

	final CommunityFragment owner;
	private final ContentItem notice;

	ZoneNoticeClickListener(CommunityFragment fragment, ContentItem contentItem) {
		owner = fragment;
		notice = contentItem;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(owner.context, ZoneContentDetailActivity.class);
		intent.putExtra("contentDetail", notice.contentDetail);
		intent.putExtra("contentTitle", notice.title);
		intent.putExtra("contentDate", notice.date);
		owner.startActivity(intent);
		((Activity) owner.context).overridePendingTransition(R.anim.roll_up, R.anim.roll_down);
	}
}
