/*
 * Pull-to-refresh and load-more callbacks for one topic list, the list view at slot position. Each
 * callback does nothing while the fragment's shared loading flag is set. Otherwise it sets the
 * flag, records position as weiboPage, and calls refreshWeibo or loadMoreWeibo with that slot's
 * data list. NewsPageHandler clears the flag on messages 6, 7 and 8.
 */
package com.zalvafen.smartcity.fragment.news;

import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.ui.XListViewListener;

// 资讯微博列表刷新监听器
class NewsListRefreshListener implements XListViewListener {
	private final int position;
	private final XListView listView;
	final NewsWeiboFragment fragment;

	NewsListRefreshListener(NewsWeiboFragment fragment,
			int position, XListView listView) {
		this.fragment = fragment;
		this.position = position;
		this.listView = listView;
	}

	@Override
	public void onRefresh() {
		if (!this.fragment.loading) {
			this.fragment.loading = true;
			this.fragment.weiboPage = this.position;
			this.fragment.refreshWeibo(
					this.fragment.weiboListData[this.position],
					this.listView);
		}
	}

	@Override
	public void onLoadMore() {
		if (!this.fragment.loading) {
			this.fragment.loading = true;
			this.fragment.weiboPage = this.position;
			this.fragment.loadMoreWeibo(
					this.fragment.weiboListData[this.position], this.listView);
		}
	}
}
