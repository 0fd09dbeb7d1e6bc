/*
 * Handles a pull-down refresh of ActivitiesListFragment by rebuilding the list rather than
 * updating it. For request state 1 it moves or resets paging, swaps in a newly inflated list view
 * with a new ActivityCardAdapter, and rewires the listeners on it. Other states only show a toast.
 */
package com.zalvafen.smartcity.college.fragment;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.adapter.ActivityCardAdapter;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshMultiColumnListView;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

final class ListRefreshCallback extends ActionResultCallback {
	final ActivitiesListFragment fragment;

	ListRefreshCallback(ActivitiesListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActivitiesLoaded(List<Activities> result, int requestState) {

		switch (requestState) {
		case 1: {

			if (result != null && !result.isEmpty()) {
				fragment.paging
						.resetLastId(result.get(result.size() - 1).id);
			} else {
				fragment.paging.reset();
			}

			// 用新建的列表视图替换原列表视图
			fragment.container.removeView(fragment.listView);
			// The old view is kept only so its children can be cleared after the new one is in
			// place.
			PullToRefreshMultiColumnListView old = fragment.listView;
			fragment.listView = (PullToRefreshMultiColumnListView) fragment.mainActivity
					.getLayoutInflater().inflate(R.layout.fragment_recycler_view,
							null);

			fragment.container.addView(fragment.listView, 0);
			old.removeAllViews();

			fragment.listView.setOnItemClickListener(fragment);
			fragment.listView.setOnRefreshListener(fragment);
			fragment.listView.setMode(RefreshMode.PULL_FROM_START);

			if (result != null && result.size() >= 10) { // 结果集中条目数不少于10时，启用加载更多
				fragment.listView.setOnLoadMoreListener(fragment);
			}

			// A fresh adapter replaces the old one, so the rebuilt list holds only this page; a
			// null or empty result is passed to addItems as is.
			fragment.adapter = new ActivityCardAdapter(fragment.mainActivity,
					fragment.columnCount);
			fragment.adapter.addItems(result);
			fragment.listView.setAdapter(fragment.adapter);
			break;
		}

		default: {
			Toast.makeText(fragment.mainActivity.getApplicationContext(),
					R.string.activities_refresh_fail, Toast.LENGTH_SHORT).show();
			break;
		}
		}

		// Called in every state on fragment.listView, which after a state-1 refresh is already the
		// new view.
		fragment.listView.onRefreshComplete();
	}

}
