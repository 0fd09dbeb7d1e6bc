/*
 * Hides the retry view, shows loading and reruns loadTask on a new thread. That task's message 0
 * or 1 hides the loading view again.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class ActivityMainRetryClickListener extends StatusClickListener
{
	final ActivityMainActivity activity;
	
	ActivityMainRetryClickListener(final ActivityMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0)
	{
		if (!super.isRepeatedTap())
		{
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.retryView.setVisibility(View.GONE);
			new Thread(activity.loadTask).start();
		}
	}
}
