/*
 * Handles the first load and retries of GroupUserListFragment. On result code 1 with users, it
 * fills the adapter, resets the pageState cursor to the last user's id and enables pull-down. With
 * no users it shows the empty-group message and the retry view. Any other code shows only the
 * retry view.
 */
package com.zalvafen.smartcity.college.group.fragments;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.R;

import java.util.List;

class InitialLoadHandler extends ListLoadCallback {
	final GroupUserListFragment fragment;

	InitialLoadHandler(final GroupUserListFragment holder) {
		fragment = holder;
	}

	@Override
	public void onLoaded(List payload, int result) {
		fragment.loadingView.setVisibility(View.INVISIBLE);

		switch (result) {
		case 1:
			if (payload != null && !payload.isEmpty()) {
				fragment.pageState.resetLastId(((User) payload.get(payload.size() - 1)).id);
				fragment.adapter.setItems(payload);
				// onViewCreated disabled pulling; only a successful non-empty first page enables
				// it.
				fragment.refreshView.setMode(RefreshMode.PULL_FROM_START);
			} else {
				fragment.emptyText.setText(R.string.group_members_empty);
				fragment.retryView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			fragment.retryView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
