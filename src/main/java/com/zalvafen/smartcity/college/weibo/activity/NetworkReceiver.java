package com.zalvafen.smartcity.college.weibo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络恢复时，还没有话题的列表重新加载
 */
class NetworkReceiver extends BroadcastReceiver {

	final CollegeWeiboHotTopicListActivity fragment;

	NetworkReceiver(CollegeWeiboHotTopicListActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected()
				&& (fragment.items == null || fragment.items.size() == 0)) {
			fragment.refresh();
		}
	}
}
