/*
 * A background job fetches the home data for the current city and main tab. It stores the news
 * channels, topic list and channel on the fragment. It then signals the main handler: message 0
 * builds the tabs, and message 10 shows the plain header when no channels came back or the call
 * failed.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsHomeData;

// 资讯信息加载线程
class NewsInfoLoadRunnable implements Runnable {
	final NewsWeiboFragment fragment;

	NewsInfoLoadRunnable(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		UserSession session = UserSession.getInstance();
		// The fragment's pageUrl field holds the city name here, and that same value is the first
		// request argument.
		this.fragment.pageUrl = session.getCityName();
		NewsApi newsApi = NewsApi.getInstance();
		try {
			NewsHomeData newsHome = newsApi.getChannelDetail(this.fragment.pageUrl, this.fragment.mainTabIndex);
			this.fragment.newsList = newsHome.getNewsList();
			this.fragment.weiboList = newsHome.getTopicList();
			this.fragment.weiboInfo = newsHome.getChannel();
			String cateId = newsHome.getChannel().getSource();
			// The source string is parsed only when it is non-empty; a non-numeric value throws
			// and ends in the catch below, which sends message 10.
			if ((cateId != null) && (!cateId.equals(""))) {
				this.fragment.weiboCategoryId = Integer.parseInt(newsHome
						.getChannel().getSource());
			}
			if ((this.fragment.newsList == null)
					|| (this.fragment.newsList.size() == 0)) {
				this.fragment.mainHandler.sendEmptyMessage(10);
				return;
			}
			this.fragment.pendingFlag = true;
			Message msg = this.fragment.mainHandler.obtainMessage();
			msg.what = 0;
			this.fragment.mainHandler.sendMessage(msg);
		} catch (Exception e) {
			this.fragment.mainHandler.sendEmptyMessage(10);
		}
	}
}
