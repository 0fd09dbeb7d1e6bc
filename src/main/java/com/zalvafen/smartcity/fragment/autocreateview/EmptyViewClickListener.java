package com.zalvafen.smartcity.fragment.autocreateview;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 点击空白/失败提示时重新加载当前标签页。
 */
class EmptyViewClickListener extends StatusClickListener {
	private final WeiboListFragment fragment;

	EmptyViewClickListener(WeiboListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		fragment.emptyView.setVisibility(View.GONE);
		fragment.loadingBar.setVisibility(View.VISIBLE);
		new Thread(fragment.currentTab == 0 ? fragment.firstTabTask : fragment.secondTabTask).start();
	}
}
