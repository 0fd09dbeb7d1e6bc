/*
 * Fetches the next page of news after the fragment's lastContentId on a worker thread (second
 * argument 1, page size 20) and posts it to the fragment's handler as message 6, matching
 * msgNewsAppended; a null result or JSONException sends 7 instead.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.NewsListResult;

import org.json.JSONException;

class NewsAppendTask implements Runnable {
	NewsAppendTask(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			NewsApi newsApi = NewsApi.getInstance();
			NewsListResult news_info = newsApi.getNewsList(
					fragment.categoryKey, 1, fragment.lastContentId, 20);
			if (news_info == null) {
				fragment.handler
						.sendEmptyMessage(7);
				return;
			}
			Message msg = fragment.handler.obtainMessage();
			msg.what = 6;
			msg.obj = news_info;
			fragment.handler.sendMessage(msg);
		} catch (JSONException e) {
			fragment.handler
					.sendEmptyMessage(7);
		} finally {
			// Runs on every path, including the early return, so the pull listeners can accept the
			// next pull.
			fragment.loading = false;
		}
	}

	private final NewsListFragment fragment;
}
