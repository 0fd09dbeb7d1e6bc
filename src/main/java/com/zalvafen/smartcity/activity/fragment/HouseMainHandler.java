/*
 * Turns numbered messages from the house screen's background loaders into UI changes on
 * HouseMainActivity, on the handler's own thread. Code 0 builds the pager and tabs, 1 fills a
 * tab's first page, 5 and 6 merge newer or older items into a tab, 2, 3, 7 and 8 report failures,
 * 9 shows the loading header and 10 selects pendingTab; other codes do nothing.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.news.NewsChannelData;

class HouseMainHandler extends Handler {
	final HouseMainActivity activity;

	HouseMainHandler(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		boolean merged;
		switch (message.what) {
		case 0:
			// The pager, scroller and tabs must exist before the current tab and
			// its data are set up.
			this.activity.headerLayout.setVisibility(View.GONE);
			this.activity.initViewPager();
			this.activity.setScrollerSpeed();
			this.activity.initTabIndicator();
			this.activity.setTabVisible(true);
			this.activity.loadHouseData();
			break;
		default:
			break;
		case 1:
			this.activity.headerLayout.setVisibility(View.GONE);
			int tab = message.arg1;
			NewsChannelData data = (NewsChannelData) message.obj;
			// A null result leaves the loading layout shown and the tab unfilled.
			if (data == null) {
				this.activity.loadingLayout.setVisibility(View.VISIBLE);
				break;
			}

			this.activity.loadPageData(data, tab);
			break;
		case 2:
		case 3:
			this.activity.loadingLayout.setVisibility(View.VISIBLE);
			this.activity.headerLayout.setVisibility(View.GONE);
			break;
		case 5:
			NewsChannelData newerData = (NewsChannelData) message.obj;
			int newerTab = message.arg1;
			// A tab with no first page cannot take merged items, so the pull just ends with a
			// toast.
			if (this.activity.pageData[newerTab] == null) {
				Toast.makeText(this.activity.context, "暂无数据！", 1000).show();
				this.activity.onLoadComplete(this.activity.listViews[newerTab]);
				break;
			}

			merged = false;
			// Merging needs channel 1 and a positive pageCount; the last argument is true here for
			// newer items and false in case 6 for older ones.
			if (newerData != null && newerData.channelId == 1 && newerData.pageCount > 0) {
				merged = this.activity.mergeNewsData(this.activity.pageData[newerTab], newerData, true);
			}

			if (merged) {
				this.activity.adapters[newerTab].notifyDataSetChanged();
			}

			this.activity.onLoadComplete(this.activity.listViews[newerTab]);
			break;
		case 6:
			NewsChannelData olderData = (NewsChannelData) message.obj;
			int olderTab = message.arg1;
			if (this.activity.pageData[olderTab] == null) {
				Toast.makeText(this.activity.context, "暂无数据！", 1000).show();
				this.activity.onLoadComplete(this.activity.listViews[olderTab]);
				break;
			}

			merged = false;
			if (olderData != null && olderData.channelId == 1 && olderData.pageCount > 0) {
				merged = this.activity.mergeNewsData(this.activity.pageData[olderTab], olderData, false);
			}

			if (merged) {
				this.activity.adapters[olderTab].notifyDataSetChanged();
			}

			this.activity.onLoadComplete(this.activity.listViews[olderTab]);
			break;
		case 7:
		case 8:
			Toast.makeText(this.activity.context, "暂未获取到数据，请重试！", 1000).show();
			// These codes carry no tab, so pendingTab at handling time decides which list stops
			// loading.
			this.activity.onLoadComplete(this.activity.listViews[this.activity.pendingTab]);
			break;
		case 9:
			this.activity.headerLayout.setVisibility(View.VISIBLE);
			break;
		case 10:
			this.activity.selectTab(this.activity.pendingTab);
			break;
		}

		super.handleMessage(message);
	}
}
