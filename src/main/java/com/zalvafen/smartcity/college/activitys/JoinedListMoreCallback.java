package com.zalvafen.smartcity.college.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

/**
 * 我参加的活动：上拉加载下一页。
 */
class JoinedListMoreCallback extends ActionResultCallback {

	final ActivitiesJoinedListActivity activity;

	JoinedListMoreCallback(ActivitiesJoinedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivitiesLoaded(List result, int requestState) {
		if (requestState == 1) {
			if (result != null && !result.isEmpty()) {
				activity.listRequest.setLastId(((Activities) result.get(result.size() - 1)).id);
				activity.adapter.addActivities(result);
			}
			// 不足一页时没有更多了
			if (result == null || result.size() < 10) {
				activity.listView.setMode(RefreshMode.PULL_FROM_START);
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.activities_refresh_fail, Toast.LENGTH_SHORT).show();
		}
		activity.listView.onRefreshComplete();
	}
}
