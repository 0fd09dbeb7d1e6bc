/*
 * Handles the first page of activity members and always hides the progress view. For request state
 * 1 with members, it stores the last member's id in paging, adds the members and enables pull from
 * start; an empty or null result shows an empty message and the retry button. Other states show
 * only the retry button.
 */
package com.zalvafen.smartcity.college.fragment;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

class GroupInitialCallback extends ActionResultCallback {
	final GroupActivitiesFragment fragment;

	GroupInitialCallback(GroupActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUsersLoaded(List<User> result, int requestState) {
		fragment.progressView.setVisibility(View.INVISIBLE);
		switch (requestState) {
		case 1: {

			if (result != null && !result.isEmpty()) {

				fragment.paging
						.setLastId(result.get(result.size() - 1).id);
				fragment.adapter.addMembers(result);
				fragment.listView.setMode(RefreshMode.PULL_FROM_START);
			} else {
				fragment.emptyMessage.setText(R.string.group_activities_empty);
				fragment.retryButton.setVisibility(View.VISIBLE);
			}
			break;
		}
		default: {
			fragment.retryButton.setVisibility(View.VISIBLE);
			break;
		}
		}
	}

}
