package com.zalvafen.smartcity.college.personalcenter.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ResultCallback;

import java.util.HashMap;

/**
 * 下拉刷新我的物品
 */
class RefreshListener extends ResultCallback {

	final PersonalCenterItemActivity activity;

	RefreshListener(PersonalCenterItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(HashMap map, int result) {
		if (result == 1) {
			activity.adapter.setData(map);
		} else {
			Toast.makeText(activity, R.string.list_refresh_failed, Toast.LENGTH_SHORT).show();
		}
		activity.listView.onRefreshComplete();
	}
}
