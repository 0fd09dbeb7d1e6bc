/*
 * On a tap that isRepeatedTap does not reject, hides headerTitle and starts a new thread. The
 * thread runs pageRefreshRunnable when pendingFlag is true, or weiboInitRunnable otherwise.
 */
package com.zalvafen.smartcity.fragment.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class ModeClickListener extends StatusClickListener
{

	ModeClickListener(NewsWeiboFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View v)
	{
		if (super.isRepeatedTap())
			return;
		if (fragment.pendingFlag)
		{
			fragment.headerTitle.setVisibility(View.GONE);
			(new Thread(fragment.pageRefreshRunnable)).start();
		} else
		{
			fragment.headerTitle.setVisibility(View.GONE);
			(new Thread(fragment.weiboInitRunnable)).start();
		}
	}

	final NewsWeiboFragment fragment;
}
