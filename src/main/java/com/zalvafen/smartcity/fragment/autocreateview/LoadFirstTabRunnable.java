/*
 * Loads page one of the first tab on a worker thread with pull operation 1, data tag 0 and base
 * "0". It stores the list in firstList, then posts what 3 with arg1 0 and the list.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

class LoadFirstTabRunnable implements Runnable {
	
	final WeiboListFragment weiboFragment;
	LoadFirstTabRunnable(final WeiboListFragment weiboFragment) {
		this.weiboFragment = weiboFragment;
	}

	@Override
	public void run() {
		weiboFragment.firstList = weiboFragment.loadWeiboPage(1, 0, "0");

		Message msg = weiboFragment.handler.obtainMessage();
		msg.what = 3;
		msg.arg1 = (0);
		msg.obj = (weiboFragment.firstList);
		weiboFragment.handler.sendMessage(msg);
	}

}
