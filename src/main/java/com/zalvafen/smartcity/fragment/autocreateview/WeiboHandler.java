package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * WeiboListFragment 的消息（arg1 为标签页）：3 首次加载，6 下拉刷新，7 加载更多，8 加载失败。
 */
class WeiboHandler extends Handler {
	private final WeiboListFragment fragment;

	WeiboHandler(WeiboListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int tab = msg.arg1;
		switch (msg.what) {
		case 3:
			fragment.loadingBar.setVisibility(View.GONE);
			List list = (List) msg.obj;
			if (list == null || list.isEmpty()) {
				fragment.emptyView.setText(list == null ? "加载失败，点击重试" : "暂无微博");
				fragment.emptyView.setVisibility(View.VISIBLE);
			} else {
				fragment.pageLoaded[tab] = true;
				fragment.currentTab = tab;
				fragment.showTab(tab, list);
			}
			break;
		case 6:
		case 7:
			if (fragment.appendWeibo(fragment.pageData[tab], (List) msg.obj, msg.what == 6)) {
				fragment.adapters[tab].notifyDataSetChanged();
			}
			fragment.finishRefresh(tab == 0 ? fragment.firstListView : fragment.secondListView);
			break;
		case 8:
			Toast.makeText(fragment.getActivity(), "获取微博失败，请重试！", Toast.LENGTH_SHORT).show();
			fragment.finishRefresh(tab == 0 ? fragment.firstListView : fragment.secondListView);
			break;
		}
	}
}
