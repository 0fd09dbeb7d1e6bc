package com.zalvafen.smartcity.college.activities.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

/**
 * 等待审核的活动：第一页。
 */
class InitialLoadListener extends ActionResultCallback {

	final ActivitiesWaitingListActivity activity;

	InitialLoadListener(ActivitiesWaitingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivitiesLoaded(List result, int requestState) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		if (requestState == 1) {
			if (result != null && !result.isEmpty()) {
				activity.pageInfo.setLastId(((Activities) result.get(result.size() - 1)).id);
				activity.adapter.addActivities(result);
				activity.listView.setMode(result.size() < 10 ? RefreshMode.PULL_FROM_START : RefreshMode.BOTH);
			} else {
				activity.messageView.setVisibility(View.VISIBLE);
				activity.listView.setMode(RefreshMode.PULL_FROM_START);
			}
		} else {
			activity.retryButton.setVisibility(View.VISIBLE);
		}
	}
}
