/*
 * Main-thread dispatcher for the fragment's news flow, keyed on msg.what. Message 0 builds the
 * pager, scroller, indicator and per-tab arrays once the channel list has loaded. Messages 1, 3, 4
 * and 9 set up the tab in arg1 as a news, government, web or topic tab. Messages 5 and 6 merge
 * newly fetched items into a tab's list, 8 only ends a tab's loading state, and 10 and 12 switch
 * the header. Messages are ignored once the fragment is marked destroyed.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.news.NewsChannelData;

// 新闻加载处理器
class NewsLoadHandler extends Handler {
	final NewsWeiboFragment fragment;

	NewsLoadHandler(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!this.fragment.destroyed) {
			switch (msg.what) {
				default:
					break;
				case 3:
					int govTab = msg.arg1;
					this.fragment.initGovTab(govTab);
					break;
				case 4:
					int webTab = msg.arg1;
					this.fragment.initWebTab(webTab);
					break;
				case 5:
					NewsChannelData prependData = (NewsChannelData) msg.obj;
					int prependTab = msg.arg1;
					if (this.fragment.tabDataLists[prependTab] != null) {
						boolean prepended = false;
						// Items are merged only when channelId is 1 and pageCount is positive.
						// Otherwise the list stays unchanged, but finishLoad still runs so the
						// pull indicator stops. This path passes true to appendNewsItems, and
						// message 6 passes false.
						if (prependData.channelId == 1 && prependData.pageCount > 0)
							prepended = this.fragment.appendNewsItems(this.fragment.tabDataLists[prependTab], prependData, true);
						// The adapter is notified only when appendNewsItems reports that it
						// changed the list.
						if (prepended)
							this.fragment.tabAdapters[prependTab].notifyDataSetChanged();
						this.fragment.finishLoad(this.fragment.tabListViews[prependTab]);
					} else {
						// If the tab has no data list yet, a short notice is shown and the tab's
						// loading state still ends.
						Toast.makeText(this.fragment.activity, "暂无数据！", 1000).show();
						this.fragment.finishLoad(this.fragment.tabListViews[prependTab]);
					}
					break;
				case 6:
					NewsChannelData appendData = (NewsChannelData) msg.obj;
					int appendTab = msg.arg1;
					// Same checks as message 5, but the merge passes false.
					if (this.fragment.tabDataLists[appendTab] != null) {
						boolean appended = false;
						if (appendData.channelId == 1 && appendData.pageCount > 0)
							appended = this.fragment.appendNewsItems(this.fragment.tabDataLists[appendTab], appendData, false);
						if (appended)
							this.fragment.tabAdapters[appendTab].notifyDataSetChanged();
						this.fragment.finishLoad(this.fragment.tabListViews[appendTab]);
					} else {
						Toast.makeText(this.fragment.activity, "暂无数据！", 1000).show();
						this.fragment.finishLoad(this.fragment.tabListViews[appendTab]);
					}
					break;
				case 8:
					int finishedTab = msg.arg1;
					// Sent when the list fetch fails to parse; it stops the indicator without
					// touching the data.
					this.fragment.finishLoad(this.fragment.tabListViews[finishedTab]);
					break;
				case 10:
					this.fragment.headerTitle.setVisibility(View.VISIBLE);
					this.fragment.headerLayout.setVisibility(View.GONE);
					break;
				case 9:
					int topicTab = msg.arg1;
					this.fragment.initTopicTab(topicTab);
					break;
				case 0:
					this.fragment.headerLayout.setVisibility(View.GONE);
					this.fragment.findCurrentTabIndex();
					this.fragment.initPager();
					this.fragment.initScroller();
					this.fragment.initIndicator();
					this.fragment.setTabBarVisible(true);
					this.fragment.initTabArrays();
					break;
				case 12:
					this.fragment.headerLayout.setVisibility(View.VISIBLE);
					break;
				case 1:
					int newsTab = msg.arg1;
					this.fragment.headerLayout.setVisibility(View.GONE);
					this.fragment.initNewsTab(newsTab);
					break;
				case 2:
					this.fragment.selectTab(this.fragment.selectedPage);
					break;
			}
		super.handleMessage(msg);
		}
	}
}
