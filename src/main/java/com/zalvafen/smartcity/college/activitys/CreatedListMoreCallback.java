package com.zalvafen.smartcity.college.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

/**
 * 我发布的活动：下拉刷新（页面把它用作 refreshCallback）。
 */
class CreatedListMoreCallback extends ActionResultCallback {

	final ActivitiesCreatedListActivity activity;

	CreatedListMoreCallback(ActivitiesCreatedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivitiesLoaded(List result, int requestState) {
		if (requestState == 1) {
			if (result != null && !result.isEmpty()) {
				activity.query.resetLastId(((Activities) result.get(result.size() - 1)).id);
				activity.emptyText.setVisibility(View.INVISIBLE);
			} else {
				activity.query.reset();
				activity.emptyText.setVisibility(View.VISIBLE);
			}
			activity.activitiesAdapter.setActivities(result);
			activity.listView.setMode(result != null && result.size() >= 10 ? RefreshMode.BOTH : RefreshMode.PULL_FROM_START);
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.activities_refresh_fail, Toast.LENGTH_SHORT).show();
		}
		activity.listView.onRefreshComplete();
	}
}
