package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.news.NewsListResult;
import com.zalvafen.smartcity.bean.news.TopicListResult;

/**
 * NewsListFragment 的消息：2 新闻、3 专题、9 分类的首次加载，5/6 新闻刷新/加载更多，10/11 专题
 * 刷新/加载更多，7 刷新失败，13 加载失败。
 */
class NewsSelectPageRunnable extends Handler {
	private final NewsListFragment fragment;

	NewsSelectPageRunnable(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			fragment.showListView();
			fragment.setupTemplateList();
			break;
		case 3:
			fragment.showListView();
			fragment.setupTopicList();
			break;
		case 9:
			fragment.showListView();
			fragment.setupNewsList();
			break;
		case 5:
		case 6:
			if (fragment.fillNewsList(fragment.items, (NewsListResult) msg.obj, msg.what == 5)) {
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.stopListRefresh(fragment.listView);
			break;
		case 10:
		case 11:
			if (fragment.fillTopicList(fragment.items, (TopicListResult) msg.obj, msg.what == 10)) {
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.stopListRefresh(fragment.listView);
			break;
		case 7:
			Toast.makeText(fragment.activity, "刷新失败，请重试！", Toast.LENGTH_SHORT).show();
			fragment.stopListRefresh(fragment.listView);
			break;
		case 13:
			fragment.showErrorView();
			break;
		}
	}
}
