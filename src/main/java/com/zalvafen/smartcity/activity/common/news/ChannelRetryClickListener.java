/*
 * Retry button on the channel screen: hides titleView and runs refreshRunnable again on a new
 * thread.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class ChannelRetryClickListener extends StatusClickListener {
	final NewsSingleChannelActivity td;

	ChannelRetryClickListener( NewsSingleChannelActivity newsSingleChannelActivity ) {
		td = newsSingleChannelActivity;
	}
	
	@Override
	public void onClick(View v) {
		if( !super.isRepeatedTap() ) {
			td.titleView.setVisibility( View.GONE );
			// Each accepted tap starts a new Thread; isRepeatedTap filters out quick repeats.
			new Thread( td.refreshRunnable ).start();
		}
	}
}
