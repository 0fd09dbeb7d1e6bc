package com.zalvafen.smartcity.fragment.index;

/**
 * Loads the embedded web page once it is shown.
 */
class ScrollTask implements Runnable {
	
	final TianyiWebCallback host;

	ScrollTask(TianyiWebCallback webFrag) {
		host = webFrag;
	}

	public void run() {
		this.host.owner.templateFragment.reload();
	}
}
