/*
 * Retry button on the topic screen: hides titleView, shows loadingLayout and runs loadRunnable
 * again on a new thread.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class TopicRetryClickListener extends StatusClickListener {
	final NewsTopicNewsListActivity td;

	TopicRetryClickListener( NewsTopicNewsListActivity newsTopicNewsListActivity ) {
		td = newsTopicNewsListActivity;
	}
	
	@Override
	public void onClick( View v ) {
		if( !super.isRepeatedTap() ) {
			td.titleView.setVisibility( View.GONE );
			td.loadingLayout.setVisibility( View.VISIBLE );
			// The views are switched before the thread starts, so the loading state appears at
			// once.
			new Thread( td.loadRunnable ).start();
		}
	}
}
