/*
 * Performs the first load for NewsListFragment on a worker thread, choosing the request by
 * newsInfo.type and storing the mapped rows in fragment.items before messaging the handler. The
 * code tells which kind was loaded: 2 for news and template news, 3 for topics, 9 for categories.
 * A failure sends 13, matching msgLoadFailed, and returns early, leaving dataLoaded false so a
 * later loadData call can try again.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.CategoryApi;
import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.CategoryListResult;
import com.zalvafen.smartcity.bean.news.NewsListResult;
import com.zalvafen.smartcity.bean.news.TopicListResult;

import org.json.JSONException;

class NewsLoadTask implements Runnable {
	NewsLoadTask(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// The handler must already exist; loadData builds it before starting this thread.
		Message msg = fragment.handler.obtainMessage();
		NewsApi newsApi = NewsApi.getInstance();
		// A type other than 0, 1, 3, 4 or 5 sends no message but still sets dataLoaded.
		switch (fragment.newsInfo.type) {
		case 0:
		case 4:
			try {
				NewsListResult result = newsApi.getNewsList(
						fragment.newsInfo.url, 1, 0, 20);
				if (result == null) {
					fragment.handler
							.sendEmptyMessage(13);
					return;
				}
				// items is assigned before the message is sent, so the new list is in place when
				// the handler runs.
				fragment.items = result.toMapList();
				msg.what = 2;
				fragment.handler.sendMessage(msg);
			} catch (JSONException e) {
				fragment.handler
						.sendEmptyMessage(13);
				return;
			}
			break;
		case 1:
			try {
				// Topics are fetched five at a time for the user's city rather than by
				// newsInfo.url.
				TopicListResult result = newsApi.getTopicList(
						fragment.cityCode, 1, 0, 5);
				if (result == null) {
					fragment.handler
							.sendEmptyMessage(13);
					return;
				}
				fragment.items = result.toMapList();
				msg = fragment.handler.obtainMessage();
				msg.what = 3;
				fragment.handler.sendMessage(msg);
			} catch (Exception e) {
				fragment.handler
						.sendEmptyMessage(13);
				return;
			}
			break;
		case 3:
			try {
				NewsListResult result = newsApi.getTemplateNews(
						fragment
								.newsInfo.url,
						fragment.cityCode, 10);
				if (result == null) {
					fragment.handler
							.sendEmptyMessage(13);
					return;
				}
				fragment.items = result.toMapList();
				msg.what = 2;
				fragment.handler.sendMessage(msg);
			} catch (Exception e) {
				fragment.handler
						.sendEmptyMessage(13);
				return;
			}
			break;
		case 5:
			try {
				CategoryListResult result = CategoryApi
						.getInstance().getCategoryList(
								fragment.newsInfo.url);
				if (result == null) {
					fragment.handler
							.sendEmptyMessage(13);
					return;
				}
				fragment.items = result
						.toMapList();
				msg.what = 9;
				fragment.handler.sendMessage(msg);
			} catch (JSONException e) {
				fragment.handler
						.sendEmptyMessage(13);
				return;
			}
			break;
		}
		// Reached only after a successful case or an unmatched type.
		fragment.dataLoaded = true;
	}

	private final NewsListFragment fragment;
}
