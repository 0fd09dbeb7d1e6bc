/*
 * Runnable that tells MyDataFragment's web fragment to load baseUrl, reaching the fragment through
 * the callback's owner.
 */
package com.zalvafen.smartcity.fragment.index;

class MyDataReloadTask implements Runnable {

	MyDataReloadTask(MyDataWebCallback myDataWebCallback) {
	   owner = myDataWebCallback;
	}

	final MyDataWebCallback owner;

    @Override
    public void run() {
    	owner.owner.webFragment.loadUrl(owner.owner.baseUrl);
    }
}
