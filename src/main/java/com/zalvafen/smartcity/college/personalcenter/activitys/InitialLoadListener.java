package com.zalvafen.smartcity.college.personalcenter.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.HashMap;

/**
 * 第一次载入我的物品：成功时显示列表并允许下拉刷新，失败时显示提示和重试按钮
 */
class InitialLoadListener extends ResultCallback {

	final PersonalCenterItemActivity activity;

	InitialLoadListener(PersonalCenterItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(HashMap map, int result) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		if (result == 1) {
			activity.adapter.setData(map);
			activity.listView.setMode(RefreshMode.PULL_FROM_START);
		} else {
			activity.messageView.setText(R.string.server_error_and_check_network);
			activity.retryButton.setVisibility(View.VISIBLE);
		}
	}
}
