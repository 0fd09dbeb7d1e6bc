/*
 * Handles the first page of ActivitiesListFragment and always hides the loading view. For request
 * state 1 with a nonempty result, it stores the last id in paging and adds the cards. Only then
 * does it attach the refresh and load-more listeners and enable pull from start.
 */
package com.zalvafen.smartcity.college.fragment;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

final class ListInitialCallback extends ActionResultCallback {
	final ActivitiesListFragment fragment;

	ListInitialCallback(ActivitiesListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActivitiesLoaded(List<Activities> result, int requestState) {

		fragment.loadingView.setVisibility(View.GONE);

		switch (requestState) {
		case 1: {

			// An empty or null first page leaves pulling disabled and shows nothing further, so no
			// refresh or load-more can start.
			if (result != null && !result.isEmpty()) {

				fragment.paging
						.setLastId(result.get(result.size() - 1).id);
				fragment.adapter.addItems(result);
				fragment.listView.setOnRefreshListener(fragment);
				fragment.listView.setOnLoadMoreListener(fragment);
				fragment.listView.setMode(RefreshMode.PULL_FROM_START);

				if (result.size() < 10) { // 结果集中条目数小于10时，禁用加载更多
					fragment.listView.setNoMoreData();
				}
			}
			break;
		}

		default: {
			// 显示重试按钮
			fragment.messageView.setText(R.string.load_failed);
			fragment.retryView.setVisibility(View.VISIBLE);
			break;
		}
		}

	}

}
