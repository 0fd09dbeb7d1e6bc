/*
 * Routes taps on the merchant list screen's map, previous and next buttons; taps on other views do
 * nothing.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 列表界面接口点击事件
 * 
 */
class ZoneMerchantSearchListClickListener extends StatusClickListener {

	final ZoneMerchantSearchListActivity activity;

	ZoneMerchantSearchListClickListener(ZoneMerchantSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Acts only when isRepeatedTap() is false.
		if (!super.isRepeatedTap()) {
			if (v == this.activity.mapButton) {
				this.activity.returnResult();
			} else if (v == this.activity.previousButton) {
				// selectedIndex records the direction, 0 for previous and 1 for next, which the
				// fetch task uses to pick the page to request and the handler uses to move
				// pageIndex.
				this.activity.selectedIndex = 0;
				this.activity.loadPage();
			} else if (v == this.activity.nextButton) {
				this.activity.selectedIndex = 1;
				this.activity.loadPage();
			}
		}
	}
}
