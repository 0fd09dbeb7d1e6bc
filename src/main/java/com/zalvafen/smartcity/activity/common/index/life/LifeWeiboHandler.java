/*
 * Applies the weibo screen's UI updates on the handler thread, using msg.arg1 as the list index (0
 * newest, 1 hottest) for list messages. Messages 0 to 2 choose which tabs and lists show, 3 shows
 * a first load, 6 and 7 merge refreshed or next-page results, 8 ends a failed load, 5 makes the
 * tab buttons clickable, and 9 shows the first list.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * 
 * 微博消息处理器
 * 
 */
class LifeWeiboHandler extends Handler {
	// 微博Activity
	final LifeWeiboActivity activity;

	LifeWeiboHandler(LifeWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 最新
			activity.leftButton.setVisibility(View.GONE);
			activity.rightButton.setVisibility(View.GONE);
			activity.firstListView.setVisibility(View.VISIBLE);
			activity.secondListView.setVisibility(View.GONE);
			break;
		case 1:
			// 最热
			activity.leftButton.setVisibility(View.GONE);
			activity.rightButton.setVisibility(View.GONE);
			activity.firstListView.setVisibility(View.GONE);
			activity.secondListView.setVisibility(View.VISIBLE);
			break;
		case 2:
			// 最新+最热
			activity.leftButton.setVisibility(View.VISIBLE);
			activity.rightButton.setVisibility(View.VISIBLE);
			activity.firstListView.setVisibility(View.VISIBLE);
			activity.secondListView.setVisibility(View.GONE);
			break;
		case 3:
			List list=null;
			// 加载
			int v = msg.arg1;
			list = (List)msg.obj;
			// A null list means the fetch failed, so listLoaded stays false and tabText is shown,
			// which reloads when tapped. The loading layout is hidden in both cases.
			if (list != null) {
				activity.listLoaded[v] = true;
				activity.contentFrame.setVisibility(View.VISIBLE);
				activity.showTab(v, list);
			} else {
				activity.tabText.setVisibility(View.VISIBLE);
			}

			activity.loadingLayout.setVisibility(View.GONE);
			break;
		case 5:
			// 可以点击
			activity.leftButton.setClickable(true);
			activity.rightButton.setClickable(true);
			break;
		case 6:
			// 第一页数据获取成功
			int index = msg.arg1;
			List weiboList=null;
			weiboList = (List)msg.obj;
			// The adapter is notified only when mergeWeibos reports a change, while the list's
			// refresh state is stopped in every case.
			if (activity.mergeWeibos(activity.weiboLists[index], weiboList, false)) {
				activity.adapters[index].notifyDataSetChanged();
			}

			if (index == 0) {
				activity.stopRefreshing(activity.firstListView);
			} else {
				activity.stopRefreshing(activity.secondListView);
			}

			// The loader thread also clears isLoading, so the flag may already be false when this
			// runs.
			activity.isLoading = false;
			break;
		case 7:
			// 下一页数据获取成功
			int index1 = msg.arg1;
			List nextPage=null;
			nextPage = (List)msg.obj;
			if (activity.mergeWeibos(activity.weiboLists[index1], nextPage, false)) {
				activity.adapters[index1].notifyDataSetChanged();
			}

			if (index1 == 0) {
				activity.stopRefreshing(activity.firstListView);
			} else {
				activity.stopRefreshing(activity.secondListView);
			}

			activity.isLoading = false;
			break;
		case 8:
			// 获取数据失败
			if (msg.arg1 == 0) {
				activity.stopRefreshing(activity.firstListView);
			} else {
				activity.stopRefreshing(activity.secondListView);
			}
			activity.isLoading = false;
			break;
		case 9:
			activity.firstListView.setVisibility(View.VISIBLE);
			break;	
		}

		super.handleMessage(msg);
	}
}
