/*
 * Pull callbacks for NewsListFragment's list. Each sets the shared loading flag before starting a
 * refresh or load-more, so a second pull while one runs is dropped.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import com.zalvafen.smartcity.ui.XListViewListener;

class FragmentScrollListener implements XListViewListener {
	final NewsListFragment outer;

	FragmentScrollListener(NewsListFragment frag) {
		outer = frag;
	}

	@Override
	public void onRefresh() {
		if (!outer.loading) {
			outer.loading = true;
			outer.refreshNews(outer.newsList);
		}
	}

	@Override
	public void onLoadMore() {
		if (!outer.loading) {
			outer.loading = true;
			if (outer.hasMore) {// 更新数据
				outer.loadMoreNews(outer.newsList);
			}
		}
	}
}
