/*
 * Advances the home banner by one page: run() steps the fragment's currentPage cyclically and
 * posts a what=0 message to uiHandler with the next pager item in arg1.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

class BannerAutoScrollTask implements Runnable {

	final IndexFragment2 fragment;

	BannerAutoScrollTask(IndexFragment2 fragmentParam) {
		this.fragment = fragmentParam;
	}

	@Override
	public void run() {
		fragment.currentPage = (fragment.currentPage + 1)
				% fragment.pageViews.size();
		Message msg = fragment.uiHandler.obtainMessage();
		msg.what = 0;
		// arg1 is not wrapped like currentPage, e.g. with 4 pages item 7 sends 8.
		msg.arg1 = fragment.bannerPager.getCurrentItem() + 1;
		fragment.uiHandler.sendMessage(msg);
	}
}
