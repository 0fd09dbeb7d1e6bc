/*
 * Turns numbered messages into UI changes on NewsMainActivity. Code 0 builds the pager, scroller
 * and tabs, 2 selects pageIndex, 11 shows the title view and hides the header, 12 shows the
 * header, and 99 shows an error toast.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class NewsMainHandler extends Handler {
	final NewsMainActivity activity;

	NewsMainHandler(NewsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// After the last step the case falls into default, which only breaks.
		case 0:
			this.activity.computeCurrentIndex();
			this.activity.initPager();
			this.activity.initScroller();
			this.activity.initTabs();
			this.activity.setTabVisible(true);
			this.activity.headerLayout.setVisibility(View.GONE);
		default:
			break;
		case 2:
			this.activity.selectTab(this.activity.pageIndex);
			break;
		case 11:
			this.activity.titleView.setVisibility(View.VISIBLE);
			this.activity.headerLayout.setVisibility(View.GONE);
			break;
		case 12:
			this.activity.headerLayout.setVisibility(View.VISIBLE);
			break;
		// Case 99 is last and ends without a break; any other code reaches default and does
		// nothing before the base handleMessage call.
		case 99:
			Toast.makeText(this.activity.context, "请求出现异常，请重试！", 1000)
					.show();
		}

		super.handleMessage(message);
	}
}
