/*
 * Calls loadTabData for the fragment's currentTab as it stands when run, not when built.
 */
package com.zalvafen.smartcity.fragment.news;

class LoadTabRunnable implements Runnable {
	final NewsWeiboFragment fragment;

	LoadTabRunnable(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.loadTabData(this.fragment.currentTab);
	}
}
