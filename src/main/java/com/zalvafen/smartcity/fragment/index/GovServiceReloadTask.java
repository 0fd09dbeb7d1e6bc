/*
 * Runnable that reloads GovServiceFragment's baseUrl in its web fragment, reaching the fragment
 * through the callback's owner.
 */
package com.zalvafen.smartcity.fragment.index;

class GovServiceReloadTask implements Runnable {

	GovServiceReloadTask(GovServiceWebCallback owner) {
	   this.owner = owner;
	}

	final GovServiceWebCallback owner;

    @Override
    public void run() {
    	owner.owner.webFragment.loadUrl(owner.owner.baseUrl);
    }
}
