/*
 * Runnable whose run does nothing; initTabIndicator posts one to the tab indicator.
 */
package com.zalvafen.smartcity.fragment.news;

class EmptyRunnable
	implements Runnable
{

	EmptyRunnable(NewsFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
	}

	final NewsFragment fragment;
}
