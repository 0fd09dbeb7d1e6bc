/*
 * Reloads the visible tab starting from its first entry on a worker thread. It posts what 6 with
 * currentTab and the result, or what 8 on failure. Tab 0 uses firstWeiboId with pull operation 1,
 * and tab 1 uses firstDate with pull operation 2, both with data tag 0.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import java.util.List;

class RefreshWeiboRunnable implements Runnable {

	final WeiboListFragment weiboFragment;
	RefreshWeiboRunnable(final WeiboListFragment weiboFragment) {
		this.weiboFragment = weiboFragment;
	}

	public void run() {
		try {
			List result = null;
			if (weiboFragment.currentTab == 0) {
				result =  weiboFragment.loadWeiboPage(1, 0, weiboFragment.firstWeiboId);
			} else {
				result =  weiboFragment.loadWeiboPage(2, 0, weiboFragment.firstDate);
			}

			final Message msgRefreshNew = weiboFragment.handler.obtainMessage();
			msgRefreshNew.what = 6;
			msgRefreshNew.arg1 = weiboFragment.currentTab;
			msgRefreshNew.obj = result;
			weiboFragment.handler.sendMessage(msgRefreshNew);
			// Cleared after posting, and on the failure path too, so loadingMore is false once
			// either outcome is sent.
			weiboFragment.loadingMore = false;
		} catch (Exception e) {

			final Message msgLoadErrorNew = weiboFragment.handler.obtainMessage();
			msgLoadErrorNew.what = 8;
			msgLoadErrorNew.arg1 = weiboFragment.errorTab;
			weiboFragment.handler.sendMessage(msgLoadErrorNew);
			weiboFragment.loadingMore = false;
		}
	}
}
