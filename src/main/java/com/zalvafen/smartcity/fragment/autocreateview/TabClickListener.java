package com.zalvafen.smartcity.fragment.autocreateview;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 微博的两个标签按钮：切换到该页，第一次打开时加载。
 */
class TabClickListener extends StatusClickListener {
	private final WeiboListFragment fragment;

	TabClickListener(WeiboListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		int tab = v.getId() == R.id.iweibo_tab_btn_0 ? 0 : 1;
		fragment.currentTab = tab;
		fragment.showTab(tab, null);
		if (!fragment.pageLoaded[tab]) {
			fragment.loadingBar.setVisibility(View.VISIBLE);
			new Thread(tab == 0 ? fragment.firstTabTask : fragment.secondTabTask).start();
		}
	}
}
