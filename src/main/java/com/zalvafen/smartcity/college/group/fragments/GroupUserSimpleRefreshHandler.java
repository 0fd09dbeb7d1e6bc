/*
 * Replaces GroupUserSimpleFragment's list after a pull-down. A non-empty code-1 result resets the
 * cursor to the last user's id and swaps in the new items. An empty one leaves the current list
 * unchanged, and any other code shows a toast. The pull animation ends in every case.
 */
package com.zalvafen.smartcity.college.group.fragments;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.R;

import java.util.List;

class GroupUserSimpleRefreshHandler extends ListLoadCallback {
	final GroupUserSimpleFragment fragment;

	GroupUserSimpleRefreshHandler(final GroupUserSimpleFragment holder) {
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
			}
			break;

		default:
			Toast.makeText(fragment.getActivity(), R.string.list_refresh_failed,
					Toast.LENGTH_SHORT).show();
			break;
		}

		fragment.refreshView.onRefreshComplete();
	}
}
