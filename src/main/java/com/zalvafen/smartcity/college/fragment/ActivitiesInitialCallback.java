/*
 * Finishes the first page of an ActivitiesSearchFragment keyword search. It hides the progress
 * view and clears the loading flag. For request state 1 it stores the last item's id in the paging
 * query, appends the items and enables pulling both ways; any other state brings back the search
 * button.
 */
package com.zalvafen.smartcity.college.fragment;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

final class ActivitiesInitialCallback extends ActionResultCallback {
	final ActivitiesSearchFragment fragment;

	ActivitiesInitialCallback(ActivitiesSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActivitiesLoaded(List<Activities> result, int requestState) {

		fragment.progressView.setVisibility(View.INVISIBLE);
		fragment.loading = false;

		switch (requestState) {
		case 1: {

			if (result != null && !result.isEmpty()) {

				fragment.paging
						.setLastId(result.get(result.size() - 1).id);
				fragment.adapter.appendItems(result);
			}

			fragment.listView.setMode(RefreshMode.BOTH);
			break;
		}

		default: {
			fragment.searchButton.setVisibility(View.VISIBLE);
			break;
		}
		}
	}

}
