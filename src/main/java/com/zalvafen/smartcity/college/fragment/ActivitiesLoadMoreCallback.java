/*
 * Appends the next page of an ActivitiesSearchFragment search. For request state 1, a nonempty
 * result moves the paging cursor to its last item's id and is added to the adapter; other states
 * show a load-more failure toast.
 */
package com.zalvafen.smartcity.college.fragment;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;

import java.util.List;

final class ActivitiesLoadMoreCallback extends ActionResultCallback {
	final ActivitiesSearchFragment fragment;

	ActivitiesLoadMoreCallback(ActivitiesSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActivitiesLoaded(List<Activities> result, int requestState) {
		switch (requestState) {
		case 1: {
			if (result != null && !result.isEmpty()) {
				fragment.paging
						.setLastId(result.get(result.size() - 1).id);
				fragment.adapter.appendItems(result);
			}
			break;
		}
		default: {
			Toast.makeText(fragment.getActivity(),
					R.string.group_load_more_fail, Toast.LENGTH_SHORT).show();
			break;
		}
		}

		// Runs for every state, so a failed load still releases the loading flag and ends the pull
		// animation.
		fragment.loading = false;
		fragment.listView.onRefreshComplete();
	}

}
