/*
 * Appends the next page after a pull-up in GroupUserSimpleFragment. On result code 1 it moves the
 * pageState cursor to the last user's id, or marks that no pages remain when the payload is null
 * or empty. Any other code only shows a toast.
 */
package com.zalvafen.smartcity.college.group.fragments;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.R;

import java.util.List;

class GroupUserSimpleLoadMoreHandler extends ListLoadCallback {
	final GroupUserSimpleFragment fragment;

	GroupUserSimpleLoadMoreHandler(final GroupUserSimpleFragment holder) {
		this.fragment = holder;
	}

	@Override
	public void onLoaded(List payload, int result) {
		fragment.loadingView.setVisibility(View.INVISIBLE);

		switch (result) {
		case 1:
			if (payload != null && !payload.isEmpty()) {
				fragment.pageState.setLastId(((User) payload.get(payload
						.size() - 1)).id);
			} else {
				fragment.pageState.markNoMore();
			}

			// Reached on every code-1 path, including the null or empty payload that just marked
			// the end.
			fragment.adapter.addItems(payload);
			break;
		default:
			Toast.makeText(fragment.getActivity(),
					R.string.list_load_more_failed, Toast.LENGTH_SHORT).show();
			break;
		}

		// Ends the pull animation for every outcome.
		fragment.refreshView.onRefreshComplete();
	}
}
