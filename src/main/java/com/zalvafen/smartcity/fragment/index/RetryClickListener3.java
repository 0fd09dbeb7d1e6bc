/*
 * Handles a tap on the error layout: it brings the content back and restarts the banner, index,
 * menu and service loads.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class RetryClickListener3 extends StatusClickListener {
	final IndexFragment3 fragment;

	RetryClickListener3(IndexFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Taps that isRepeatedTap reports as repeats are ignored, so a double tap does not start
		// duplicate loads.
		if (!super.isRepeatedTap()) {
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.VISIBLE);
			// 天气信息
			Thread bannerThread = new Thread(fragment.bannerTask);
			bannerThread.start();
			fragment.loadIndexData();
			fragment.loadMenuData();
			// 获取频道数据
			fragment.loadServices();
		}
	}
}
