/*
 * Counterpart of the first-tab loader. It fetches page one with pull operation 2, data tag 0 and
 * base "0", stores it in secondList, and posts what 3 with arg1 1 and the list.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

class LoadSecondTabRunnable implements Runnable {
	
	final WeiboListFragment weiboFragment;
	LoadSecondTabRunnable(final WeiboListFragment weiboFragment) {
		this.weiboFragment = weiboFragment;
	}

	@Override
	public void run() {
		weiboFragment.secondList =  weiboFragment.loadWeiboPage(2, 0, "0");

		Message msg =  weiboFragment.handler.obtainMessage();
		msg.what = 3;
		msg.arg1 = (1);
		msg.obj = (weiboFragment.secondList);
		weiboFragment.handler.sendMessage(msg);
	}

}
