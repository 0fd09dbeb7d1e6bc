/*
 * Retry button on the navigation screen: hides rightButton and runs refreshRunnable again on a new
 * thread.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class GovNavRetryClickListener extends StatusClickListener {
	final NewsGovNavActivity td;

	GovNavRetryClickListener( NewsGovNavActivity newsGovNavActivity ) {
		td = newsGovNavActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			td.rightButton.setVisibility(View.GONE);
			// Hiding the button first keeps it out of view until the handler shows it again on
			// failure.
			new Thread(td.refreshRunnable).start();
		}
	}
}
