package com.zalvafen.smartcity.fragment.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.news.NewsChannelData;

// 新闻加载处理器
class NewsLoadHandler extends Handler {
	final NewsWeiboFragment fragment;

	NewsLoadHandler(NewsWeiboFragment paramFragment) {
		this.fragment = paramFragment;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		// Once the fragment is destroyed, every message is dropped, including the super call.
		if (!this.fragment.destroyed) {
			switch (paramMessage.what) {
				default:
					break;
				case 3:
					int i = paramMessage.arg1;
					this.fragment.initGovTab(i);
					break;
				case 4:
					int j = paramMessage.arg1;
					this.fragment.initWebTab(j);
					break;
				case 5:
					NewsChannelData localNewsChannelData3 = (NewsChannelData) paramMessage.obj;
					int n = paramMessage.arg1;
					// A null list for the tab shows a toast, and finishLoad still runs so the list
					// stops its loading state.
					if (this.fragment.tabDataLists[n] != null) {
						boolean bool2 = false;
						// Items are appended only when channelId is 1 and pageCount is positive;
						// otherwise the list is left as is.
						if (localNewsChannelData3.channelId == 1 && localNewsChannelData3.pageCount > 0)
							bool2 = this.fragment.appendNewsItems(this.fragment.tabDataLists[n], localNewsChannelData3, true);
						if (bool2)
							this.fragment.tabAdapters[n].notifyDataSetChanged();
						this.fragment.finishLoad(this.fragment.tabListViews[n]);
					} else {
						Toast.makeText(this.fragment.activity, "暂无数据！", 1000).show();
						this.fragment.finishLoad(this.fragment.tabListViews[n]);
					}
					break;
				case 6:
					NewsChannelData localNewsChannelData2 = (NewsChannelData) paramMessage.obj;
					int m = paramMessage.arg1;
					if (this.fragment.tabDataLists[m] != null) {
						boolean bool1 = false;
						if (localNewsChannelData2.channelId == 1 && localNewsChannelData2.pageCount > 0)
							bool1 = this.fragment.appendNewsItems(this.fragment.tabDataLists[m], localNewsChannelData2, false);
						if (bool1)
							this.fragment.tabAdapters[m].notifyDataSetChanged();
						this.fragment.finishLoad(this.fragment.tabListViews[m]);
					} else {
						Toast.makeText(this.fragment.activity, "暂无数据！", 1000).show();
						this.fragment.finishLoad(this.fragment.tabListViews[m]);
					}
					break;
				case 8:
					int k = paramMessage.arg1;
					// Code 8 only ends the loading state of the tab given in arg1.
					this.fragment.finishLoad(this.fragment.tabListViews[k]);
					break;
				case 10:
					// Code 10 arrives when the channel load failed or had no news tabs.
					this.fragment.headerTitle.setVisibility(View.VISIBLE);
					this.fragment.headerLayout.setVisibility(View.GONE);
					break;
				case 9:
					int i1 = paramMessage.arg1;
					this.fragment.initTopicTab(i1);
					break;
				// Code 0 builds the tab pager once the news list has arrived.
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
					int i2 = paramMessage.arg1;
					this.fragment.headerLayout.setVisibility(View.GONE);
					this.fragment.initNewsTab(i2);
					break;
				case 2:
					// Code 2 selects selectedPage before its data is loaded.
					this.fragment.selectTab(this.fragment.selectedPage);
					break;
			}
		super.handleMessage(paramMessage);
		}
	}
}
