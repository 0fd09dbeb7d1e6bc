/*
 * Appends a further page of activity members to GroupActivitiesFragment. For request state 1, a
 * nonempty result moves paging to its last member's id and is added to the adapter; other states
 * show a load-more failure toast. Every state hides the progress view and ends the pull animation.
 */
package com.zalvafen.smartcity.college.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.User;

import java.util.List;

class GroupLoadMoreCallback extends ActionResultCallback {
	final GroupActivitiesFragment fragment;

	GroupLoadMoreCallback(GroupActivitiesFragment fragment) {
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
			}
			break;
		}
		default: {
			Toast.makeText(fragment.getActivity(),
					R.string.group_load_more_fail, Toast.LENGTH_SHORT).show();
			break;
		}
		}

		fragment.listView.onRefreshComplete();
	}

}
