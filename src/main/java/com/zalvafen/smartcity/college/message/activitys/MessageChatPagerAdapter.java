/*
 * Serves the activity's three emoji grid views as ViewPager pages. Each page object is the view
 * itself, so isViewFromObject compares by identity. destroyItem only detaches the view and leaves
 * it in emojiPages, so the same view is added again when its page returns.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class MessageChatPagerAdapter extends PagerAdapter {

	final MessageChatActivity activity;

	@Override
	public int getCount() {
		return activity.emojiPages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) activity.emojiPages
				.get(position));
		return activity.emojiPages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.emojiPages
				.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	MessageChatPagerAdapter(MessageChatActivity activity) {
		super();
		this.activity = activity;
	}
}
