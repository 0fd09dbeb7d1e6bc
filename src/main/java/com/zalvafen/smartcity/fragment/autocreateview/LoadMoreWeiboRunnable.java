/*
 * Fetches the next page for the visible tab and posts it to the fragment's handler as what 7, with
 * currentTab in arg1, or posts what 8 on failure. Tab 0 pages from lastWeiboId with pull operation
 * 1, and tab 1 pages from lastDate with pull operation 2. Both use data tag 1, where the refresh
 * and first-load paths use 0.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import java.util.List;

class LoadMoreWeiboRunnable implements Runnable {

	final WeiboListFragment weiboFragment;
	LoadMoreWeiboRunnable(final WeiboListFragment weiboFragment) {
		this.weiboFragment = weiboFragment;
	}

	public void run() {
		try {
			List result = null;
			if (weiboFragment.currentTab == 0) {
				result = weiboFragment.loadWeiboPage(1, 1,  weiboFragment.lastWeiboId);
			} else {
				result = weiboFragment.loadWeiboPage(2, 1,  weiboFragment.lastDate);
			}

			final Message msgRefreshNew =  weiboFragment.handler.obtainMessage();
			msgRefreshNew.what = 7;
			msgRefreshNew.arg1 =weiboFragment.currentTab;
			msgRefreshNew.obj = result;
			weiboFragment.handler.sendMessage(msgRefreshNew);
			 // Cleared only after the result is posted, and again on the failure path, so the flag
			 // never stays set once a request finishes.
			 weiboFragment.loadingMore = false;
		} catch (Exception e) {

			final Message msgLoadErrorNew =  weiboFragment.handler.obtainMessage();
			msgLoadErrorNew.what = 8;
			// The failure message reports errorTab, not currentTab, in arg1.
			msgLoadErrorNew.arg1 = (  weiboFragment.errorTab);
			weiboFragment.handler.sendMessage(msgLoadErrorNew);
			 weiboFragment.loadingMore = false;
		}
	}
}
