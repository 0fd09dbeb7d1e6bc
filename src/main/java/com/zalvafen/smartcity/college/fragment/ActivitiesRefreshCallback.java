/*
 * Replaces the ActivitiesSearchFragment list with a refreshed first page. For request state 1 the
 * adapter's items are set to the result, and paging restarts from its last id or is reset when the
 * result is empty or null; other states only show a refresh-failure toast.
 */
package com.zalvafen.smartcity.college.fragment;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;

import java.util.List;

final class ActivitiesRefreshCallback extends ActionResultCallback {
	final ActivitiesSearchFragment fragment;

	ActivitiesRefreshCallback(ActivitiesSearchFragment fragment) {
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

			fragment.adapter.setItems(result);
			break;
		}
		default: {
			Toast.makeText(fragment.getActivity(),
					R.string.group_refresh_fail, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		}

		// Cleared in every state, after the switch, so a later pull or search is not blocked.
		fragment.loading = false;
		fragment.listView.onRefreshComplete();
	}

}
