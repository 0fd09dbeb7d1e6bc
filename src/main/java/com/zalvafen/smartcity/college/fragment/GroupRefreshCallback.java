/*
 * Replaces the member list after a pull-down. Request state 1 sets the adapter's members to the
 * result and restarts paging from its last id, or resets paging when the result is empty or null;
 * other states show a refresh-failure toast. Every state hides the progress view and ends the
 * pull.
 */
package com.zalvafen.smartcity.college.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.User;

import java.util.List;

class GroupRefreshCallback extends ActionResultCallback {
	final GroupActivitiesFragment fragment;

	GroupRefreshCallback(GroupActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUsersLoaded(List<User> result, int requestState) {
		fragment.progressView.setVisibility(View.INVISIBLE);
		switch (requestState) {
		case 1: {
			if (result != null && !result.isEmpty()) {
				fragment.paging
						.resetLastId(result.get(result.size() - 1).id);
			} else {
				fragment.paging.reset();
			}
			fragment.adapter.setMembers(result);
			break;
		}
		default: {
			Toast.makeText(fragment.getActivity(),
					R.string.group_refresh_fail, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		}
		fragment.listView.onRefreshComplete();
	}

}
