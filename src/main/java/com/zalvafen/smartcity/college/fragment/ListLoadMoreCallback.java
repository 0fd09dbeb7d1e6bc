/*
 * Handles a further page for ActivitiesListFragment. Request state 1 with items advances paging to
 * the last id and adds the cards, and an empty or null result marks no more data. Other states
 * report the load-more failure to the list view.
 */
package com.zalvafen.smartcity.college.fragment;

import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;

import java.util.List;

final class ListLoadMoreCallback extends ActionResultCallback {
	final ActivitiesListFragment fragment;

	ListLoadMoreCallback(ActivitiesListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActivitiesLoaded(List<Activities> result, int requestState) {

		switch (requestState) {
		case 1: {

			if (result != null && !result.isEmpty()) {

				fragment.paging
						.setLastId(result.get(result.size() - 1).id);
				fragment.adapter.addItems(result);
				fragment.listView.onLoadMoreComplete();
			} else {
				fragment.listView.setNoMoreData();
			}
			break;
		}

		default: {
			fragment.listView.onLoadMoreFailed();
			break;
		}
		}
	}

}
