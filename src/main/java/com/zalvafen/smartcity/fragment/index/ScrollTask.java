package com.zalvafen.smartcity.fragment.index;

/**
 * Reads the web view's offset when run, not when created.
 */
class ScrollTask implements Runnable {
	
	final TianyiWebCallback host;

	ScrollTask(TianyiWebCallback webFrag) {
		host = webFrag;
	}

	public void run() {
		this.host.owner.scrollView.scrollToPosition(host.owner.webView.offset);
	}
}
