/*
 * Clicks the tab button at the activity's initIndex so that button's click handler runs; an index
 * past the end of tabButtons does nothing.
 */
package com.zalvafen.smartcity.activity.fragment;

class DelayedInitRunnable implements Runnable {

	DelayedInitRunnable(TransMainActivity activity) {
		this.activity = activity;
	}

	final TransMainActivity activity;

	public void run() {

		if (activity.initIndex < activity.tabButtons.length)
			activity.tabButtons[activity.initIndex].performClick();
	}

}
