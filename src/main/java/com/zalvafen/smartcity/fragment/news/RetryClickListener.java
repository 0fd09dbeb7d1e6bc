package com.zalvafen.smartcity.fragment.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class RetryClickListener extends StatusClickListener
{

	RetryClickListener(NewsFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Does nothing when isRepeatedTap() is true. Otherwise it starts another login thread and swaps
	 * the retry text for the progress bar.
	 */
	public void onClick(View v)
	{
		if (super.isRepeatedTap())
			return;
		(new Thread(fragment.deviceLoader)).start();
		fragment.retryView.setVisibility(View.GONE);
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	final NewsFragment fragment;
}
