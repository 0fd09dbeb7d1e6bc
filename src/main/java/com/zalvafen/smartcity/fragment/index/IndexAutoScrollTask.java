/*
 * Runnable that steps the banner carousel: it advances dotIndex modulo the banner count, wrapping
 * after the last banner, and posts message 0 whose arg1 is the pager's current item plus one.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

/**
 * Banner的自动滚动线程
 *
 */
class IndexAutoScrollTask implements Runnable {
	final IndexFragment3 indexFragment;

	IndexAutoScrollTask(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void run() {
		indexFragment.dotIndex = (indexFragment.dotIndex + 1) % indexFragment.bannerViews.size();
		Message msg = indexFragment.handler.obtainMessage();
		msg.what = 0;
		msg.arg1 = indexFragment.bannerPager.getCurrentItem() + 1;
		indexFragment.handler.sendMessage(msg);
	}
}
