/*
 * Runs on the thread that created it and turns the codes posted by AppDataLoadTask into screen
 * changes on IndexAppFragment: -1 toasts the error text from the message bundle, 0 builds the
 * banner and tab pager from appData, and 1 switches to the retry view.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.MainActivity;

class AppDataHandler extends Handler {

	final IndexAppFragment fragment;

	AppDataHandler(IndexAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message handlermsg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (handlermsg.what) {
			case -1:
				String errorMsg = handlermsg.getData().getString("error");
				Toast.makeText(fragment.activity, errorMsg, Toast.LENGTH_LONG).show();
				break;
			case 0:
				if (fragment.appData == null) {
					Toast.makeText(fragment.activity, "暂无应用数据", 1000).show();
					break;
				}
				fragment.contentLayout.setVisibility(View.VISIBLE);
				fragment.hideAll();
				((MainActivity)fragment.activity).markWeatherLoaded(); 
				// The order matters: populateBanner fills the lists that showBanner sizes, and
				// setupAdapter first assigns bannerPager, which setupPagerScroller,
				// bindTabIndicator and setBannerVisible then use.
				fragment.populateBanner(fragment.appData.getThird());
				fragment.prepareBanner();
				fragment.showBanner();
				fragment.setupAdapter();
				fragment.setupPagerScroller();
				fragment.bindTabIndicator();
				fragment.setBannerVisible(true);
				break;
			case 1:
				fragment.showError();
				Toast.makeText(fragment.activity, "获取应用列表异常，请重试!", 1000).show();
				break;
			}
		}
		super.handleMessage(handlermsg);
	}
}
