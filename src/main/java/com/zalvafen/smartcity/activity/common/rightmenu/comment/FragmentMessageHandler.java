package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * Bound to the looper of the thread that creates it. Worker tasks hand their results here instead
 * of touching views. Codes: 0 binds the first page, 1 is a failed load, 2 a failed load-more, 3
 * adds more rows, 4 is a failed refresh and 5 is a refresh.
 */
class FragmentMessageHandler extends Handler {
	final NewsListFragment outer;

	FragmentMessageHandler(NewsListFragment frag) {
		super();
		outer = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			outer.bindList((List) msg.obj);
			outer.errorLayout.setVisibility(View.GONE);
			outer.loadingLayout.setVisibility(View.GONE);
			break;

		case 1:
			outer.errorLayout.setVisibility(View.VISIBLE);
			outer.loadingLayout.setVisibility(View.GONE);
			break;

		case 2: // 加载更多失败
			outer.finishRefresh(outer.listView);
			break;

		case 3: { // 加载更多
			List newNewsList = (List) msg.obj;
			boolean changed = false;
			// 通知adapter
			if (newNewsList.size() == 0) {
				// noMore
				outer.listView.stopLoadMore();
				outer.hasMore = false;
				outer.listView.noMoreData();
				outer.listView.setPullLoadEnable(false);
			} else {
				// 有更多数据
				changed = outer.appendNews(outer.newsList, newNewsList, false);
			}
			// The adapter is notified only when appendNews reports added rows.
			if (changed)
				outer.newsAdapter.notifyDataSetChanged();
			outer.finishRefresh(outer.listView);
			break;
		}
		case 4: // 刷新失败
			outer.finishRefresh(outer.listView);
			outer.loading = false;
			break;

		case 5: { // 刷新新闻
			List newNewsList = (List) msg.obj;
			boolean changed = false;
			// 通知adapter
			if (newNewsList.size() == 0) {
				Toast.makeText(outer.context, "暂无最新数据!", Toast.LENGTH_SHORT).show();
			} else {
				// 有更多数据
				changed = outer.appendNews(outer.newsList, newNewsList, true);
			}
			if (changed)
				outer.newsAdapter.notifyDataSetChanged();
			outer.finishRefresh(outer.listView);
			// Clearing loading here lets the next pull start a new fetch.
			outer.loading = false;
			break;
		}
		}
		super.handleMessage(msg);
	}

}
