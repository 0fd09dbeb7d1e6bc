/*
 * Makes a topic in post text clickable. A tap opens the same-topic screen with the topicId of the
 * post at the row position stored in the widget's tag. The topic is drawn in a fixed colour
 * without underline.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboSameTopicActivity;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

public class TopicSpan extends ClickableSpan {
	
	final CollegeWeiboListAdapter adapter;
	
	public boolean highlighted = false;
	
	private String topic;

	public TopicSpan(CollegeWeiboListAdapter a, String topic) {
		adapter = a;
		this.topic = topic;
	}
	
	public void onClick(View widget) {
		// The TextView hosting the span must be tagged with its row position as an Integer.
		int pos = ((Integer)widget.getTag()).intValue();
		int id = ((WeiboItem) adapter.items.get(pos)).topicId;
		Intent it = new Intent();
		it.putExtra("topicid", id);
		it.setClass(adapter.context, CollegeWeiboSameTopicActivity.class);
		adapter.context.startActivity(it);
	}

	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		// This overrides the link colour set just before, so the topic always draws as opaque blue
		// (ARGB 0xFF0000C0).
		ds.setColor(0xFF0000C0);
		ds.setUnderlineText(false);
	}
}
