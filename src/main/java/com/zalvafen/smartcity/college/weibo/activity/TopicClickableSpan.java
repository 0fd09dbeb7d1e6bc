/*
 * Clickable span on the weibo detail text. A tap opens CollegeWeiboSameTopicActivity and passes
 * the detail activity's itemId as "topicid".
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TopicClickableSpan extends ClickableSpan {
	final CollegeWeiboDetailActivity activity;

	public boolean selected = false;
	private String topic;

	public TopicClickableSpan(CollegeWeiboDetailActivity activity, String topic) {
		this.activity = activity;
		this.topic = topic;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent();
		intent.putExtra("topicid", activity.itemId);
		intent.setClass(activity.context, CollegeWeiboSameTopicActivity.class);
		activity.context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Opaque dark blue with no underline; not calling super keeps the default link color and
		// underline from being applied.
		ds.setColor(0xff0000c0);
		ds.setUnderlineText(false);
	}
}
